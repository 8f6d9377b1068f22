/*
 * Dialog button handler for ScanActivity whose click only dismisses the dialog and leaves the
 * activity's data untouched.
 */
package com.renlaria.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final ScanActivity activity;

    CancelDialogListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
