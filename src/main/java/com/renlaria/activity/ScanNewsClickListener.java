/*
 * Opens NewsDetailsActivity for the tapped row of the scan screen's news list, passing the
 * record's news id as a string and its title. The position indexes newsRecords directly.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ScanNewsClickListener implements AdapterView.OnItemClickListener {

    final ScanActivity activity;

    ScanNewsClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity,NewsDetailsActivity.class);
        intent.putExtra("nId","" + activity.newsRecords.get(position).getNid());
        intent.putExtra("title",activity.newsRecords.get(position).getTitle());
        activity.startActivity(intent);
    }
}
