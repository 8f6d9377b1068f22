/*
 * Deletes one item row of the scan screen from storage and from the list, then refreshes the
 * adapter.
 */
package com.renlaria.activity;

import android.view.View;
import android.widget.Toast;

import com.renlaria.adapter.OnItemDeleteListener;

class ScanItemDeleteListener implements OnItemDeleteListener {

   final ScanActivity activity;

    ScanItemDeleteListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(View v, int position) {
        Toast.makeText(activity,"delete onclick " + position,Toast.LENGTH_SHORT).show();
        // The id is read before remove, because afterwards position points at the next item or
        // past the end.
        activity.dataSource.deleteItem("" + activity.items.get(position).getId());
        activity.items.remove(position);
        activity.itemAdapter.notifyDataSetChanged();
    }
}
