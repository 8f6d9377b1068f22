/*
 * Pull-to-refresh for CategoryFragment: reloads page 1 of the current category and sub-category
 * with refreshing true, so the result replaces the list rather than appending.
 */
package com.renlaria.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryFragment fragment;

    SwipeRefreshListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // 从第一页查询
        fragment.setQuery(fragment.rootId, fragment.subId, 1);
        fragment.loadItems(false, true);
    }
}
