/*
 * Handler for ScanActivity. Message 100 attaches itemAdapter to itemList and 200 attaches
 * newsAdapter to newsList, and both then hide the loading layer. Any other code is ignored.
 */
package com.renlaria.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScanHandler extends Handler {

    final ScanActivity activity;
    ScanHandler(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                activity.itemList.setAdapter(activity.itemAdapter);
                activity.loadingLayer.setVisibility(View.GONE);
                break;
            case 200:
                activity.newsList.setAdapter(activity.newsAdapter);
                activity.loadingLayer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
