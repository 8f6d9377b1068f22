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
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Toast.makeText(activity,"" +i,Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        if(activity.searchResults.get(i).getType() == 1) {
            intent.setClass(activity,ItemDetailsActivity.class);
            intent.putExtra("id", "" + activity.searchResults.get(i).getId());
            intent.putExtra("title", activity.searchResults.get(i).getName());
            activity.dataStore.saveItem(activity.searchResults.get(i).getId(), activity.searchResults.get(i).getName(), activity.searchResults.get(i).getCover(), activity.searchResults.get(i).getInfo(), activity.searchResults.get(i).getMoney(), activity.searchResults.get(i).getCount(), activity.searchResults.get(i).getField(), activity.searchResults.get(i).getRange(), activity.searchResults.get(i).getSortName());
        } else {
            intent.setClass(activity,NewsDetailsActivity.class);
            intent.putExtra("nId", "" + activity.searchResults.get(i).getNid());
            intent.putExtra("title", activity.searchResults.get(i).getTitle());
            activity.dataStore.saveNews(activity.searchResults.get(i).getNid(), activity.searchResults.get(i).getCover(), activity.searchResults.get(i).getTitle(), activity.searchResults.get(i).getInfo(), activity.searchResults.get(i).getCount(), activity.searchResults.get(i).getTime(), activity.searchResults.get(i).getSid(), activity.searchResults.get(i).getSanme());
        }
        activity.startActivity(intent);
    }
}
