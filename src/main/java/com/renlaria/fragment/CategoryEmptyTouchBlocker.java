/*
 * Consumes every touch on the category empty-state layout by returning true, so gestures never
 * reach the views beneath it.
 */
package com.renlaria.fragment;

import android.view.MotionEvent;
import android.view.View;

class CategoryEmptyTouchBlocker implements View.OnTouchListener {
    final CategoryFragment fragment;

    CategoryEmptyTouchBlocker(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
