package com.renlaria.activity;

class ScanNewsLoadThread extends Thread {

    final ScanActivity activity;

    ScanNewsLoadThread(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.newsList.addAll(activity.dataStore.getNews());
        activity.handler.sendEmptyMessage(200);
    }

}
