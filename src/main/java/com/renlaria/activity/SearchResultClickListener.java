/*
 * Opens the tapped search result on the search screen, choosing the details screen by result type,
 * and records the result through the activity's dataStore before starting that screen. The
 * position indexes activity.searchResults directly, which is the list SearchActivityHandler hands
 * to the result adapter.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(activity,"" +position,Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // Type 1 results open ItemDetailsActivity with their id and name, and every other type
        // opens NewsDetailsActivity with the news id and title.
        if(activity.searchResults.get(position).getType() == 1) {
            intent.setClass(activity,ItemDetailsActivity.class);
            intent.putExtra("id", "" + activity.searchResults.get(position).getId());
            intent.putExtra("title", activity.searchResults.get(position).getName());
            // Ids go into the intent as strings through concatenation, while the store gets the
            // raw values together with the item's other fields.
            activity.dataStore.saveItem(activity.searchResults.get(position).getId(), activity.searchResults.get(position).getName(), activity.searchResults.get(position).getCover(), activity.searchResults.get(position).getInfo(), activity.searchResults.get(position).getMoney(), activity.searchResults.get(position).getCount(), activity.searchResults.get(position).getField(), activity.searchResults.get(position).getRange(), activity.searchResults.get(position).getSortName());
        } else {
            intent.setClass(activity,NewsDetailsActivity.class);
            intent.putExtra("nId", "" + activity.searchResults.get(position).getNid());
            intent.putExtra("title", activity.searchResults.get(position).getTitle());
            // News records are stored with their cover, title, info, count, time and source
            // fields, in that argument order.
            activity.dataStore.saveNews(activity.searchResults.get(position).getNid(), activity.searchResults.get(position).getCover(), activity.searchResults.get(position).getTitle(), activity.searchResults.get(position).getInfo(), activity.searchResults.get(position).getCount(), activity.searchResults.get(position).getTime(), activity.searchResults.get(position).getSid(), activity.searchResults.get(position).getSanme());
        }
        activity.startActivity(intent);
    }
}
