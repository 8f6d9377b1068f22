package com.renlaria.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlaria.adapter.RecentKeywordAdapter;
import com.renlaria.adapter.SearchResultAdapter;

class SearchActivityHandler extends Handler {

    final SearchActivity activity;

    SearchActivityHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 200:
                if (activity.searching) {
                    if (activity.shopSearched) {
                        activity.results.clear();
                        activity.results.addAll(activity.shopResults.subList(0,50));
                    } else if (activity.projectSearched) {
                        activity.results.clear();
                        activity.results.addAll(activity.mergedResults);
                        int length = activity.mergedResults.size();
                        activity.results.addAll(activity.projectResults.subList(0,50 - length));
                    }
                    if(activity.results.size() > 50) {
                        activity.results = activity.results.subList(0,50);
                    }
                    activity.resultAdapter = new SearchResultAdapter(activity, activity.results);
                    activity.resultsView.setAdapter(activity.resultAdapter);
                    activity.loadingLayer.setVisibility(View.GONE);
                    activity.searching = false;
                    activity.shopSearched = false;
                    activity.projectSearched = false;
                } else {
                    activity.recentAdapter = new RecentKeywordAdapter(activity, activity.recentKeywords);
                    activity.resultList.setAdapter(activity.recentAdapter);
                    activity.loadingLayer.setVisibility(View.GONE);
                }
                break;
            case 400:
                if (!activity.searching) {
                    if (activity.recentKeywords.size() > 0 && activity.recentAdapter != null) {
                        activity.recentKeywords.clear();
                        activity.recentAdapter.notifyDataSetChanged();
                    }
                    activity.resultPanel.setVisibility(View.VISIBLE);
                    activity.loadingLayer.setVisibility(View.GONE);
                } else {
                    activity.projectTab.setVisibility(View.VISIBLE);
                }
                break;
            case 500:
                activity.refreshHistory();
                break;
        }

    }
}
