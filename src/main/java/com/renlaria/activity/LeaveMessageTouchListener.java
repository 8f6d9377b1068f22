/*
 * Touch listener for LeaveMessageActivity that returns true for every event, so the view it is
 * attached to swallows all touches.
 */
package com.renlaria.activity;

import android.view.MotionEvent;
import android.view.View;

class LeaveMessageTouchListener implements View.OnTouchListener {
    final LeaveMessageActivity activity;

    LeaveMessageTouchListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
