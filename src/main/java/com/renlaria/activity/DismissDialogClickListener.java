/*
 * Click handler that dismisses whatever dialog the main screen holds in its dialog field when the
 * click happens.
 */
package com.renlaria.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
