/*
 * Callback that LoadMoreListView invokes once per load, after showing its footer.
 */
package com.renlaria.view;

/**
 * 列表滚动到底部时加载更多
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
