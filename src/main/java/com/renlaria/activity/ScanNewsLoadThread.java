/*
 * Loads the stored news off the calling thread, appends it to newsRecords and posts 200; item
 * loading posts 100 instead.
 */
package com.renlaria.activity;

class ScanNewsLoadThread extends Thread {

    final ScanActivity activity;

    ScanNewsLoadThread(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.newsRecords.addAll(activity.dataSource.loadNews());
        activity.handler.sendEmptyMessage(200);
    }

}
