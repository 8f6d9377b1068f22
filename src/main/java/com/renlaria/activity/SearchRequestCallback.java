/*
 * Handles one keyword search reply. The parsed results become the activity's searchResults, their
 * names or titles become the keyword suggestions, and then code 200 or 400 goes to
 * SearchActivityHandler. The keyword the callback was built with decides whether the results are
 * also kept as the shop or project cache.
 */
package com.renlaria.activity;

import com.renlaria.model.SearchResult;
import com.renlaria.net.JsonCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class SearchRequestCallback extends JsonCallback<List<SearchResult>> {

    final SearchActivity activity;

    final String keyword;

    SearchRequestCallback(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onError(Call call, IOException e) {
        activity.handler.sendEmptyMessage(400);
    }

    @Override
    public void onSuccess(Call call, Response response) throws IOException {
        activity.searchResults = super.parseBody(response);
        activity.hotKeywords.clear();
        if(activity.searchResults.size() > 0) {
            for (int i = 0; i < activity.searchResults.size(); i++) {
                // Type 1 results are labelled by name, and all other types by title.
                if(activity.searchResults.get(i).getType() == 1) {
                    activity.hotKeywords.add(activity.searchResults.get(i).getName());
                } else {
                    activity.hotKeywords.add(activity.searchResults.get(i).getTitle());
                }
            }
            activity.recentKeywords.clear();
            activity.recentKeywords.addAll(activity.hotKeywords);
            // Each cache is filled only while it is empty, so the first non-empty reply for that
            // keyword is the one kept.
            if("店".equals(keyword) && activity.shopResults.size() == 0) {
                activity.shopResults.addAll(activity.searchResults);
            }
            if("项目".equals(keyword) && activity.projectResults.size() == 0) {
                activity.projectResults.addAll(activity.searchResults);
            }
            // Only user-typed keywords are stored in the history
            if (!keyword.equals("店") && !keyword.equals("项目")) {
                activity.historyStore.saveKeyword(keyword);
            }
            activity.handler.sendEmptyMessage(200);
        } else {
            // Both a network error and an empty reply post 400, which the handler shows as an
            // empty view.
            activity.handler.sendEmptyMessage(400);
        }
    }
}
