/*
 * Removes one news record of the scan screen from storage, then from the list, and refreshes the
 * news adapter.
 */
package com.renlaria.activity;

import android.view.View;
import android.widget.Toast;

import com.renlaria.adapter.OnNewsDeleteListener;

class ScanNewsDeleteListener implements OnNewsDeleteListener {

    final ScanActivity activity;

    ScanNewsDeleteListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(View v, int position) {
        Toast.makeText(activity,"delete onclick " + position,Toast.LENGTH_SHORT).show();
        // The nid must be read before remove shifts the later records down by one.
        activity.dataSource.deleteNews("" + activity.newsRecords.get(position).getNid());
        activity.newsRecords.remove(position);
        activity.newsAdapter.notifyDataSetChanged();
    }
}
