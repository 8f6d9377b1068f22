/*
 * Runs a search for the tapped history keyword. Positions are shifted by one for the header, so
 * tapping row 3 searches history entry 2.
 */
package com.renlaria.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchHistoryClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        activity.searchKeyword(activity.history.get(position - 1));
    }
}
