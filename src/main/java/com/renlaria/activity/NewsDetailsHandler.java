/*
 * Reacts to the load result on the news details screen: code 200 binds the loaded data, and code
 * -200 hides the loading layer, shows the error layer and shows a toast.
 */
package com.renlaria.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class NewsDetailsHandler extends Handler {
    final NewsDetailsActivity activity;

    NewsDetailsHandler(NewsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes other than 200 and -200 match no case and change nothing.
        switch (msg.what) {
            case 200:
                activity.bindData();
                break;
            case -200:
                activity.loadingLayer.setVisibility(View.GONE);
                activity.errorLayer.setVisibility(View.VISIBLE);
                Toast.makeText(activity, "网络是个渣渣~", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
