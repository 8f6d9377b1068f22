/*
 * Opens another NewsDetailsActivity for a tapped related item. The item's nId and title go in as
 * string extras, and the item is saved through the activity's store before the new screen starts.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AlsoItemClickListener  implements AdapterView.OnItemClickListener {

    final NewsDetailsActivity activity;
    AlsoItemClickListener(NewsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        // The list position is shifted by one before alsoItems is indexed, so row 1 reads index 0.
        // Prefixing "" turns the value into a String extra, so a null value becomes "null".
        intent.putExtra("nId", ""+activity.alsoItems.get(position-1).getNid());
        intent.putExtra("title", ""+activity.alsoItems.get(position-1).getTitle());
        // The news is recorded before the new details screen is started.
        activity.store.saveNews(activity.alsoItems.get(position - 1).getNid(), activity.alsoItems.get(position - 1).getCover(), activity.alsoItems.get(position - 1).getTitle(), activity.alsoItems.get(position - 1).getInfo(),
                activity.alsoItems.get(position-1).getCount(),activity.alsoItems.get(position-1).getTime(),activity.alsoItems.get(position-1).getSid(),activity.alsoItems.get(position-1).getSanme());
        activity.startActivity(intent);
    }
}
