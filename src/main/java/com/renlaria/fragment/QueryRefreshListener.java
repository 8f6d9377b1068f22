/*
 * On pull-to-refresh, goes back to page 1 and requests it with refreshing set, so the response
 * replaces listItems and rewrites the cached first page.
 */
package com.renlaria.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class QueryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final QueryFragment owner;

    QueryRefreshListener(QueryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.page = 1;
        owner.loadPage(owner.page);
        owner.loadData(false, true);
    }
}
