/*
 * Closes the activity it was built with whenever the view it is attached to is clicked.
 */
package com.renlaria.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final BaseActivity activity;

    FinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
