/*
 * Empties the scanned item list when the dialog button is pressed, whichever button it is: the
 * in-memory list, its adapter and the stored item table are all cleared.
 */
package com.renlaria.activity;

import android.content.DialogInterface;

class ScanClearDialogListener implements DialogInterface.OnClickListener {

    final ScanActivity activity;

    ScanClearDialogListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.items.clear();
        activity.itemAdapter.notifyDataSetChanged();
        activity.dataSource.deleteTable("item");
    }
}
