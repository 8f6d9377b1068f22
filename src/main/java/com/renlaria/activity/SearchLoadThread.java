/*
 * Reloads the keyword history off the calling thread, replacing the activity's list, and posts 500
 * so that SearchActivityHandler calls refreshHistory.
 */
package com.renlaria.activity;

class SearchLoadThread extends Thread {

    final SearchActivity activity;

    SearchLoadThread(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.history.clear();
        activity.history.addAll(activity.historyStore.loadKeywords());
        activity.handler.sendEmptyMessage(500);
    }
}
