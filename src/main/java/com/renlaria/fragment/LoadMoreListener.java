/*
 * Handles load-more on the category list: while the last response named a next page it requests
 * page+1 and appends it (loadingMore true); otherwise it closes the footer and turns paging off.
 */
package com.renlaria.fragment;

import com.renlaria.view.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final CategoryFragment fragment;

    LoadMoreListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.nextPageUrl != null) {
            fragment.page++;
            fragment.setQuery(fragment.rootId, fragment.subId, fragment.page);
            fragment.loadItems(true, false);
        } else {
            fragment.listView.onLoadMoreComplete();
            fragment.listView.setCanLoadMore(false);
        }
    }
}
