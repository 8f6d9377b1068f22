/*
 * On click, hands the activity's url to any app that can show it through ACTION_VIEW, then closes
 * this screen.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.view.View;

class WebMessageClickListener implements View.OnClickListener {

    final WebMessageActivity activity;

    WebMessageClickListener(WebMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, activity.url));
        activity.finish();
    }

}
