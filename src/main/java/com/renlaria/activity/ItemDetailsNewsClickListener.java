/*
 * Opens the tapped news entry of an item details screen in NewsDetailsActivity, passing its id and
 * title as strings. The entry is saved through the activity's store before the screen starts.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ItemDetailsNewsClickListener implements AdapterView.OnItemClickListener {

    final ItemDetailsActivity activity;

    ItemDetailsNewsClickListener(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        // Row 1, the first entry below the header, reads newsItems index 0, and the same shifted
        // index is used for every field below.
        intent.putExtra("nId", "" + activity.newsItems.get(position - 1).getNid());
        intent.putExtra("title","" + activity.newsItems.get(position - 1).getTitle());
        activity.store.saveNews(activity.newsItems.get(position - 1).getNid(), activity.newsItems.get(position - 1).getCover(), activity.newsItems.get(position - 1).getTitle(),activity.newsItems.get(position - 1).getInfo(), activity.newsItems.get(position - 1).getCount(),activity.newsItems.get(position - 1).getTime(),activity.newsItems.get(position - 1).getSid(),activity.newsItems.get(position - 1).getSanme());
        activity.startActivity(intent);
    }
}
