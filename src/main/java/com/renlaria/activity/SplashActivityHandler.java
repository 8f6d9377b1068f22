/*
 * Moves from the splash screen to the main screen when message 200 arrives, and ignores any other
 * code.
 */
package com.renlaria.activity;

import android.os.Handler;
import android.os.Message;

class SplashActivityHandler extends Handler {

    final SplashActivity activity;

    SplashActivityHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 200) {
            activity.goToMain();
        }
    }
}
