/*
 * Applies QueryFragment results on the handler's thread. 200 binds or notifies the adapter over
 * listItems and clears every loading indicator. -200 undoes whichever indicator the failed request
 * set.
 */
package com.renlaria.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.renlaria.adapter.ItemAdapter;

class QueryHandler extends Handler {
    final QueryFragment owner;

    QueryHandler(QueryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 200:
                // The adapter is created once over listItems; later updates only notify because
                // QueryResponseCallback changes that same list.
                if (owner.adapter == null) {
                    owner.adapter = new ItemAdapter(owner.getContext(), owner.listItems);
                    owner.listView.setAdapter(owner.adapter);
                } else {
                    owner.adapter.notifyDataSetChanged();
                }
                owner.loadingLayout.setVisibility(View.GONE);
                owner.refreshLayout.setRefreshing(false);
                owner.listView.onLoadMoreComplete();
                break;
            case -200:
                // Example: a failed page 3 calls loadPage(2), so the next load-more increments
                // back to 3.
                if (owner.loadingMore) {
                    owner.listView.onLoadMoreComplete();
                    // The failed page is asked again by the next load-more.
                    owner.loadPage(owner.page - 1);
                } else if (owner.refreshing) {
                    owner.refreshLayout.setRefreshing(false);
                } else {
                    owner.loadingLayout.setVisibility(View.GONE);
                    // On a failed first load the empty layout appears only when loadCache found no
                    // cached page.
                    if (owner.items == null)
                        owner.emptyLayout.setVisibility(View.VISIBLE);
                }
                Toast.makeText(owner.getContext(), "网络是个渣渣~", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
