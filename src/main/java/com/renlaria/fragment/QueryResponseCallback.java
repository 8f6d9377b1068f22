/*
 * Receives the hot-items response for QueryFragment. Parsing happens on the OkHttp thread, and the
 * result is stored on the fragment, then applied by posting this Runnable to the fragment's
 * handler. run updates nextPageUrl, caches a copy of page 1, merges the items into listItems by
 * load mode and has QueryHandler redraw.
 */
package com.renlaria.fragment;

import android.util.Log;

import com.renlaria.net.JsonCallback;
import com.renlaria.model.Item;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class QueryResponseCallback extends JsonCallback<Item> implements Runnable {
    final QueryFragment owner;

    QueryResponseCallback(QueryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, IOException e) {
        // Network failures become message -200.
        owner.notifyNetworkError();
    }

    @Override
    public void onSuccess(Call call, Response response) throws IOException {
        owner.result = super.parseBody(response);
        // The lists behind the adapter change on the main thread only.
        owner.handler.post(this);
    }

    @Override
    public void run() {
        // Nothing is updated when parsing returned null.
        if (owner.result != null) {
            owner.nextPageUrl = owner.result.getNext_page_url();
            if (owner.firstPage) {
                // Copy the first page into a cache list
                List<Item.SubItem> itemList = new ArrayList<>();
                for (int i = 0; i < owner.result.getSubItem().size(); i++) {
                    // Each cached entry is a new SubItem with the same fields, separate from the
                    // objects put into listItems.
                    Item.SubItem item = new Item.SubItem();
                    item.setCount(owner.result.getSubItem().get(i).getCount());
                    item.setCover(owner.result.getSubItem().get(i).getCover());
                    item.setField(owner.result.getSubItem().get(i).getField());
                    item.setId(owner.result.getSubItem().get(i).getId());
                    item.setInfo(owner.result.getSubItem().get(i).getInfo());
                    item.setMoney(owner.result.getSubItem().get(i).getMoney());
                    item.setName(owner.result.getSubItem().get(i).getName());
                    item.setRange(owner.result.getSubItem().get(i).getRange());
                    item.setSortName(owner.result.getSubItem().get(i).getSortName());
                    itemList.add(item);
                }
                owner.writeCache(itemList, "items");
            }
            // Empty list: fill it. Load-more: append. Otherwise, for a refresh or reload, the old
            // items are cleared first so page 1 replaces them rather than being added twice.
            if (owner.listItems.size() == 0) {
                owner.listItems.addAll(owner.result.getSubItem());
            } else {
                if (owner.loadingMore) {
                    owner.listItems.addAll(owner.result.getSubItem());
                } else {
                    owner.listItems.clear();
                    owner.listItems.addAll(owner.result.getSubItem());
                }
            }
            Log.d("QueryFragment", "url----------" + owner.url);
            // handleMessage is called directly rather than queued, since run already executes on
            // the handler's thread.
            owner.handler.handleMessage(owner.handler.obtainMessage(200));
        }
    }
}
