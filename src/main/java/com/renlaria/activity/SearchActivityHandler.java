/*
 * Applies search outcomes to the search screen, driven by the codes from SearchRequestCallback and
 * SearchLoadThread. Code 200 fills either the result list or the suggestion list, depending on the
 * searched flag. Code 400 shows the local or the network empty view, and code 500 redraws the
 * history. The searched, searchingShops and searchingProjects flags are shared with the activity
 * and cleared here once a result list is shown.
 */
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
                if (activity.searched) {
                    if (activity.searchingShops) {
                        activity.searchResults.clear();
                        // Shop searches show at most the first 50 cached shop results.
                        activity.searchResults.addAll(activity.shopResults.subList(0, Math.min(50, activity.shopResults.size())));
                    } else if (activity.searchingProjects) {
                        activity.searchResults.clear();
                        activity.searchResults.addAll(activity.commonResults);
                        int length = activity.commonResults.size();
                        // Common results come first and project results fill the rest. With 12
                        // common and 100 project results, 38 project results are added, giving 50
                        // rows.
                        activity.searchResults.addAll(activity.projectResults.subList(0, Math.min(50 - length, activity.projectResults.size())));
                    }
                    // With neither flag set, searchResults is the list the callback parsed, so
                    // this cap still holds it to 50.
                    if(activity.searchResults.size() > 50) {
                        activity.searchResults = activity.searchResults.subList(0,50);
                    }
                    activity.searchResultAdapter = new SearchResultAdapter(activity, activity.searchResults);
                    activity.results.setAdapter(activity.searchResultAdapter);
                    activity.loadingLayer.setVisibility(View.GONE);
                    activity.searched = false;
                    activity.searchingShops = false;
                    activity.searchingProjects = false;
                } else {
                    // While searched is false, as the text watcher leaves it, the keywords from
                    // the last reply fill the suggestion list instead.
                    activity.recentAdapter = new RecentKeywordAdapter(activity, activity.recentKeywords);
                    activity.resultListView.setAdapter(activity.recentAdapter);
                    activity.loadingLayer.setVisibility(View.GONE);
                }
                break;
            case 400:
                if (!activity.searched) {
                    if (activity.recentKeywords.size() > 0 && activity.recentAdapter != null) {
                        activity.recentKeywords.clear();
                        activity.recentAdapter.notifyDataSetChanged();
                    }
                    activity.tvLocalTarget.setVisibility(View.VISIBLE);
                    activity.loadingLayer.setVisibility(View.GONE);
                } else {
                    activity.tvNetworkTarget.setVisibility(View.VISIBLE);
                    activity.loadingLayer.setVisibility(View.GONE);
                    activity.searchingShops = false;
                    activity.searchingProjects = false;
                }
                break;
            case 500:
                activity.refreshHistory();
                break;
        }

    }
}
