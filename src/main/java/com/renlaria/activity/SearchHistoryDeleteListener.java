/*
 * Deletes one history keyword. The stored copy is removed by its text first, then the row at that
 * position, so the value is read before the list shifts.
 */
package com.renlaria.activity;

import com.renlaria.adapter.OnHistoryDeleteListener;

class SearchHistoryDeleteListener implements OnHistoryDeleteListener {

    final SearchActivity activity;

    SearchHistoryDeleteListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        activity.historyStore.deleteKeyword(activity.history.get(position));
        activity.history.remove(position);
        activity.historyAdapter.notifyDataSetChanged();
    }
}
