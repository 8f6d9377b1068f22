package com.renlaria.fragment;

import android.view.MotionEvent;
import android.view.View;

class TabTouchBlocker implements View.OnTouchListener {
    final NewsFragment fragment;

    TabTouchBlocker(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch, so none reaches the views underneath.
        return true;
    }
}
