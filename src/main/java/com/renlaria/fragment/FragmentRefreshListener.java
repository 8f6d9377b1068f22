/*
 * On a swipe refresh, resets NewsFragment's query to page 1 with its current root sort, sub-sort
 * and count, then reloads.
 */
package com.renlaria.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsFragment fragment;

    FragmentRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // 从第一页查询
        fragment.setQuery(fragment.rootId, fragment.subId, fragment.count, 1);
        // setQuery has to run first so that this load uses page 1.
        fragment.loadNews(false, true);
    }
}
