/*
 * Loads the stored items off the calling thread, appends them to the activity's list, then posts
 * message 100.
 */
package com.renlaria.activity;

class ScanItemLoadThread extends Thread {

    final ScanActivity activity;

    ScanItemLoadThread(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.items.addAll(activity.dataSource.loadItems());
        activity.handler.sendEmptyMessage(100);
    }
}
