package com.renlaria.activity;

import com.renlaria.model.SearchResult;
import com.renlaria.net.JsonCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class SearchRequestCallback extends JsonCallback<List<SearchResult>> {

    final SearchActivity searchActivity;

    final String keyword;

    SearchRequestCallback(SearchActivity activity, String keyword) {
        this.searchActivity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onError(Call call, IOException e) {
        searchActivity.handler.sendEmptyMessage(400);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Call call, Response response) throws IOException {
        searchActivity.searchResults = (List<SearchResult>) super.parseBody(response);
        searchActivity.hotKeywords.clear();
        if(searchActivity.searchResults.size() > 0) {
            for (int i = 0; i < searchActivity.searchResults.size(); i++) {
                if(searchActivity.searchResults.get(i).getType() == 1) {
                    searchActivity.hotKeywords.add(searchActivity.searchResults.get(i).getName());
                } else {
                    searchActivity.hotKeywords.add(searchActivity.searchResults.get(i).getTitle());
                }
            }
            searchActivity.recentKeywords.clear();
            searchActivity.recentKeywords.addAll(searchActivity.hotKeywords);
            if("店".equals(keyword) && searchActivity.shopResults.size() == 0) {
                searchActivity.shopResults.addAll(searchActivity.searchResults);
            }
            if("项目".equals(keyword) && searchActivity.projectResults.size() == 0) {
                searchActivity.projectResults.addAll(searchActivity.searchResults);
            }
            // Only user-typed keywords are stored in the history
            if (!keyword.equals("店") && !keyword.equals("项目")) {
                searchActivity.historyStore.saveKeyword(keyword);
            }
            searchActivity.handler.sendEmptyMessage(200);
        } else {
            searchActivity.handler.sendEmptyMessage(400);
        }
    }
}
