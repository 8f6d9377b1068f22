/*
 * Opens the details screen for a tapped news row, recording that item through newsRecorder before
 * starting the activity.
 */
package com.renlaria.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renlaria.activity.NewsDetailsActivity;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFragment fragment;

    NewsItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A header takes list position 0, so positions shift by one: tapping the first news row
        // under the header gives 1, mapped to index 0.
        if (fragment.listView.getHeaderViewsCount() > 0) {
            position--;
        }
        Intent intent = new Intent(fragment.getContext(), NewsDetailsActivity.class);
        // The numeric nid is passed as a string by concatenation with "".
        intent.putExtra("nId", "" + fragment.newsItems.get(position).getNid());
        intent.putExtra("title", fragment.newsItems.get(position).getTitle());


        fragment.newsRecorder.saveNews(fragment.newsItems.get(position).getNid(), fragment.newsItems.get(position).getCover(),
                fragment.newsItems.get(position).getTitle(), fragment.newsItems.get(position).getInfo(),
                fragment.newsItems.get(position).getCount(), fragment.newsItems.get(position).getTime(),
                fragment.newsItems.get(position).getSid(), fragment.newsItems.get(position).getSanme());


        fragment.startActivity(intent);
    }
}
