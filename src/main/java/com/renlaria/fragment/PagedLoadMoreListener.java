/*
 * Advances a NewsFragment one page on load-more while its nextPageUrl is non-null, rebuilding its
 * query with rootId, subId, count and page and requesting it as an append. Otherwise it ends the
 * load-more state and switches load-more off.
 */
package com.renlaria.fragment;

import com.renlaria.view.OnLoadMoreListener;

class PagedLoadMoreListener implements OnLoadMoreListener {
    final NewsFragment owner;

    PagedLoadMoreListener(NewsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        if (owner.nextPageUrl != null) {
            owner.page++;
            owner.setQuery(owner.rootId, owner.subId, owner.count, owner.page);
            owner.loadNews(true, false);
        } else {
            owner.listView.onLoadMoreComplete();
            owner.listView.setCanLoadMore(false);
        }
    }
}
