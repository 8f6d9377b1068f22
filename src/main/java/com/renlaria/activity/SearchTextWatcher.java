/*
 * Runs a search on every edit of the search box. Each change shows the history layout, hides the
 * results and resets the searched flag. It then either searches the trimmed text or clears the
 * suggestions when that text is empty.
 */
package com.renlaria.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.historyLayout.setVisibility(View.VISIBLE);
        activity.resultLayout.setVisibility(View.GONE);
        activity.tvLocalTarget.setVisibility(View.GONE);
        // With searched false, the next 200 reply fills the suggestion list rather than the result
        // list.
        activity.searched = false;
        activity.keyword = s.toString().trim();
        if (activity.keyword.length() > 0) {
            activity.search(activity.keyword);
        } else {
            // Input made only of spaces trims to empty and also lands here.
            activity.historyLayout.setVisibility(View.GONE);
            if (activity.recentKeywords.size() > 0 && activity.recentAdapter != null) {
                activity.recentKeywords.clear();
                activity.recentAdapter.notifyDataSetChanged();
            }
            activity.loadingLayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
