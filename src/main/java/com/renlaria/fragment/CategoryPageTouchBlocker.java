/*
 * Touch listener set up for CategoryFragment; it ignores the event details and reports every event
 * as handled to the framework.
 */
package com.renlaria.fragment;

import android.view.MotionEvent;
import android.view.View;

class CategoryPageTouchBlocker implements View.OnTouchListener {
    final CategoryFragment fragment;

    CategoryPageTouchBlocker(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Consumes every touch, so it never passes through.
        return true;
    }
}
