/*
 * Opens ItemDetailsActivity for the tapped row of the scan screen's item list, passing the item's
 * id as a string and its name as the title. The position indexes activity.items directly, with no
 * header offset.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ScanItemClickListener implements AdapterView.OnItemClickListener {

    final ScanActivity activity;

    ScanItemClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity,ItemDetailsActivity.class);
        intent.putExtra("id","" + activity.items.get(position).getId());
        intent.putExtra("title", activity.items.get(position).getName());
        activity.startActivity(intent);
    }
}
