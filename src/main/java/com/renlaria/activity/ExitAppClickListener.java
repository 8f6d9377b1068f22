/*
 * Click handler that quits the app: after the call on the main screen, it hands off to the
 * application, which finishes the registered screens and ends the process.
 */
package com.renlaria.activity;

import android.view.View;

import com.renlaria.app.SystemApplication;

class ExitAppClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.c.a.b.c(activity);
        SystemApplication.getInstance().exitApp();
    }
}
