package com.renlaria.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on QueryFragment's empty layout. owner is stored but onTouch does not use it.
 */
class QueryOverlayTouchListener implements View.OnTouchListener {
    final QueryFragment owner;

    QueryOverlayTouchListener(QueryFragment owner) {
        this.owner = owner;
    }

    // Consumes touches so the views underneath do not receive them
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
