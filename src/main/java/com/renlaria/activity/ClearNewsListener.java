/*
 * Confirm handler that empties ScanActivity's news records. The in-memory list is cleared and the
 * adapter refreshed first, so the screen empties, and then the "news" table is deleted through
 * dataSource.
 */
package com.renlaria.activity;

import android.content.DialogInterface;

class ClearNewsListener implements DialogInterface.OnClickListener {

    final ScanActivity activity;

    ClearNewsListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.newsRecords.clear();
        activity.newsAdapter.notifyDataSetChanged();
        activity.dataSource.deleteTable("news");
    }
}
