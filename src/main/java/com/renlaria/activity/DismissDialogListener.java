/*
 * Dialog button handler for ScanActivity that dismisses the dialog on click and changes nothing
 * else.
 */
package com.renlaria.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final ScanActivity activity;

    DismissDialogListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
