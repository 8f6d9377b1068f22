/*
 * Runs NewsFragment's UI steps by message code: 0 retries an empty result at sub-id 0 with the
 * header flagged, 100 reloads the current query, 200 redraws the views, 300 builds the sub-sort
 * adapter, and -200 stops whichever loading indicator is active and shows a toast.
 */
package com.renlaria.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.renlaria.adapter.SubSortAdapter;

class NewsHandler extends Handler {
    final NewsFragment fragment;

    NewsHandler(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // 加入【全部】这个view
                fragment.headerAdded = true;
                // 查询参数设置
                fragment.setQuery(fragment.rootId, 0, fragment.count, fragment.page);
                // 加载新闻
                fragment.loadNews(false, false);
                break;

            case 300:
                // The adapter is built only for a non-empty list and starts with no row selected
                // (-1).
                if (fragment.cachedSubSorts.size() > 0) {
                    fragment.subSortAdapter = new SubSortAdapter(fragment.getContext(), fragment.cachedSubSorts);
                    fragment.subSortAdapter.selectedPosition = -1;
                    fragment.subSortListView.setAdapter(fragment.subSortAdapter);
                }
                break;

            case 100:
                // 查询参数设置
                fragment.setQuery(fragment.rootId, fragment.subId, fragment.count, fragment.page);
                // 加载新闻
                fragment.loadNews(false, false);
                break;
            case 200:
                fragment.refreshViews();
                break;

            case -200:
                // Only the indicator of the failed request is stopped: the load-more footer, the
                // refresh spinner, or the full loading layout.
                if (fragment.loadingMore) {
                    fragment.listView.onLoadMoreComplete();
                } else {
                    if (fragment.refreshing) {
                        fragment.refreshLayout.setRefreshing(false);
                    } else {
                        fragment.loadingLayout.setVisibility(View.GONE);
                        // The empty layout appears only when loadCache found no cached categories.
                        if (fragment.sorts == null) {
                            fragment.emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                Toast.makeText(fragment.getContext(), "网络是个渣渣~", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
