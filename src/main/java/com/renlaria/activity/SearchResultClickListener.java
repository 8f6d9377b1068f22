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
        if(activity.results.get(i).getType() == 1) {
            intent.setClass(activity,ItemDetailsActivity.class);
            intent.putExtra("id", "" + activity.results.get(i).getId());
            intent.putExtra("title", activity.results.get(i).getName());
            activity.dataStore.saveItem(activity.results.get(i).getId(), activity.results.get(i).getName(), activity.results.get(i).getCover(), activity.results.get(i).getInfo(), activity.results.get(i).getMoney(), activity.results.get(i).getCount(), activity.results.get(i).getField(), activity.results.get(i).getRange(), activity.results.get(i).getSortName());
        } else {
            intent.setClass(activity,NewsDetailsActivity.class);
            intent.putExtra("nId", "" + activity.results.get(i).getNid());
            intent.putExtra("title", activity.results.get(i).getTitle());
            activity.dataStore.saveNews(activity.results.get(i).getNid(), activity.results.get(i).getCover(), activity.results.get(i).getTitle(), activity.results.get(i).getInfo(), activity.results.get(i).getCount(), activity.results.get(i).getTime(), activity.results.get(i).getSid(), activity.results.get(i).getSanme());
        }
        activity.startActivity(intent);
    }
}
