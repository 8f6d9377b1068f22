/*
 * Requests the next page while nextPageUrl is non-null: page 2 becomes 3 and is sent as a
 * load-more append. Once it is null the spinner stops and load-more is switched off.
 */
package com.renlaria.fragment;

import com.renlaria.view.OnLoadMoreListener;

class QueryLoadMoreListener implements OnLoadMoreListener {
    final QueryFragment owner;

    QueryLoadMoreListener(QueryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        if (owner.nextPageUrl != null) {
            owner.page++;
            owner.loadPage(owner.page);
            owner.loadData(true, false);
        } else {
            owner.listView.onLoadMoreComplete();
            owner.listView.setCanLoadMore(false);
        }
    }
}
