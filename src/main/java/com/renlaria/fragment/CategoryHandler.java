/*
 * Applies network results and failures to a CategoryFragment on the handler's thread, keyed by
 * message code. 2000 redraws the item list, and 200 follows a sort load by building the query and
 * requesting items. -200 stops whichever indicator the failed request started.
 */
package com.renlaria.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class CategoryHandler extends Handler {
    final CategoryFragment owner;

    CategoryHandler(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2000:
                owner.refreshItemList();
                break;
            case 200:
                // Rebuilds url with the current ids and page; on the first load that is (0, 0, 1).
                owner.setQuery(owner.rootId, owner.subId, owner.page);
                owner.refreshSortList();
                owner.loadItems(false, false);
                break;
            case -200:
                // Load-more failure example: page 3 fails, setQuery rolls page back to 2, and the
                // next increment asks for 3 again.
                if (owner.loadingMore) {
                    owner.listView.onLoadMoreComplete();
                    // The failed page is asked again by the next load-more.
                    owner.setQuery(owner.rootId, owner.subId, owner.page - 1);
                } else if (owner.refreshing) {
                    owner.refreshLayout.setRefreshing(false);
                } else {
                    owner.loadingLayout.setVisibility(View.GONE);
                    // On a failed first load the empty layout appears only when loadCache found no
                    // cached items.
                    if (owner.cachedItems == null)
                        owner.emptyLayout.setVisibility(View.VISIBLE);
                }
                Toast.makeText(owner.getContext(), "网络是个渣渣~", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
