/*
 * A ListView that asks its listener for the next page when scrolling stops with the last data row
 * on screen. The loading flag blocks further requests until onLoadMoreComplete clears it, and
 * canLoadMore lets the owner switch requests off.
 */
package com.renlaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.renlaria.R;

/**
 * 滚动到最后一行时显示底部"加载更多"并回调onLoadMore，加载结束调用onLoadMoreComplete
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private View footerContent;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean canLoadMore = true;
    private boolean loading = false;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View footer = LayoutInflater.from(context).inflate(R.layout.view_load_more_footer, this, false);
        footerContent = footer.findViewById(R.id.load_more_content);
        // The footer stays attached for the list's whole life and is not selectable; only its
        // content is shown or hidden, so no footer is ever added or removed later.
        footerContent.setVisibility(View.GONE);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * 加载结束，隐藏底部
     */
    public void onLoadMoreComplete() {
        loading = false;
        footerContent.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停止滚动且最后一条数据可见时加载
        int dataEnd = getCount() - getFooterViewsCount();
        if (scrollState == SCROLL_STATE_IDLE && canLoadMore && !loading && onLoadMoreListener != null
                && dataEnd > getHeaderViewsCount() && getLastVisiblePosition() >= dataEnd - 1) {
            // Set before the callback, so another idle scroll before onLoadMoreComplete asks for
            // nothing.
            loading = true;
            footerContent.setVisibility(View.VISIBLE);
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
