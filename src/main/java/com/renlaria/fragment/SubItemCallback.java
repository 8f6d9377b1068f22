/*
 * A failure goes to notifyNetworkError; a success parses into fragment.result and posts this
 * object to the fragment's handler, where run does the merging.
 */
package com.renlaria.fragment;

import android.util.Log;

import com.renlaria.model.Item;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import com.renlaria.net.JsonCallback;

/**
 * Handles the item-list response for CategoryFragment. It stores the parsed result, caches the
 * default page, merges the new items into the list and refreshes it, on the main thread.
 */
class SubItemCallback extends JsonCallback<Item> implements Runnable {
    final CategoryFragment fragment;

    SubItemCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, IOException e) {
        fragment.notifyNetworkError();
    }

    @Override
    public void onSuccess(Call call, Response response) throws IOException {
        fragment.result = super.parseBody(response);
        fragment.handler.post(this);
    }

    @Override
    public void run() {
        // A null parse leaves items, nextPageUrl and the views untouched.
        if (null != fragment.result) {
            // Stored even when null; LoadMoreListener treats null as the last page.
            fragment.nextPageUrl = fragment.result.getNext_page_url();
            List<Item.SubItem> subItems = fragment.result.getSubItem();
            if (fragment.defaultPage) {
                // Nine fields are copied into new SubItem objects in a new list, so the
                // "cate_items" cache is separate from items.
                List<Item.SubItem> cacheList = new ArrayList<>();
                for (int i = 0; i < fragment.result.getSubItem().size(); i++) {
                    Item.SubItem item = new Item.SubItem();
                    item.setCount(subItems.get(i).getCount());
                    item.setCover(subItems.get(i).getCover());
                    item.setField(subItems.get(i).getField());
                    item.setId(subItems.get(i).getId());
                    item.setInfo(subItems.get(i).getInfo());
                    item.setMoney(subItems.get(i).getMoney());
                    item.setName(subItems.get(i).getName());
                    item.setRange(subItems.get(i).getRange());
                    item.setSortName(subItems.get(i).getSortName());
                    cacheList.add(item);
                }
                fragment.writeCache(cacheList, "cate_items");
            }

            /**
             * 如果数据为0，直接全部加进去   或者是加载更多就直接加在包含以前的集合中返回给适配器
             */
            if (fragment.items.size() == 0) {
                fragment.items.addAll(fragment.result.getSubItem());
            } else {
                // Loading more appends, so 20 shown rows plus a 20-row page gives 40; otherwise
                // the list is cleared and holds only the new page.
                if (fragment.loadingMore) {
                    fragment.items.addAll(fragment.result.getSubItem());
                } else {
                    fragment.items.clear();
                    fragment.items.addAll(fragment.result.getSubItem());
                }
            }
            Log.d("CategoryFragment", "url----------" + fragment.url);
            // Handled in the same main-thread turn as the change, so no layout sees items changed unannounced.
            fragment.handler.handleMessage(fragment.handler.obtainMessage(2000));
        }
    }
}
