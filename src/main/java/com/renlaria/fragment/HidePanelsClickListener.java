package com.renlaria.fragment;

import android.view.View;

/**
 * Set on the overlay shown behind an open panel; a tap hides the panels.
 */
class HidePanelsClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    HidePanelsClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideAllPanels();
    }
}
