package com.renlaria.fragment;

import android.view.MotionEvent;
import android.view.View;

class CategoryTouchBlocker implements View.OnTouchListener {
    final CategoryFragment fragment;

    CategoryTouchBlocker(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Consumes every touch, so none reaches the views underneath.
        return true;
    }
}
