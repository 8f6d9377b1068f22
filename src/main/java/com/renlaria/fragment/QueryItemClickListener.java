/*
 * Opens the details screen for a tapped item after saving it to history. The list header takes
 * position 0, so position 1 maps to listItems index 0. The id is passed as a string extra with the
 * name as title, and saveItem receives the id, name, cover, info, money, count, field, range and
 * sort name in that order.
 */
package com.renlaria.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renlaria.activity.ItemDetailsActivity;

class QueryItemClickListener implements AdapterView.OnItemClickListener {
    final QueryFragment owner;

    QueryItemClickListener(QueryFragment owner) {
        this.owner = owner;
    }

    // Positions are shifted by one because of the list header
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.getContext(), ItemDetailsActivity.class);
        intent.putExtra("id", "" + owner.listItems.get(position - 1).getId());
        intent.putExtra("title", owner.listItems.get(position - 1).getName());
        // History is saved before the activity starts.
        owner.historyDao.saveItem(
                owner.listItems.get(position - 1).getId(),
                owner.listItems.get(position - 1).getName(),
                owner.listItems.get(position - 1).getCover(),
                owner.listItems.get(position - 1).getInfo(),
                owner.listItems.get(position - 1).getMoney(),
                owner.listItems.get(position - 1).getCount(),
                owner.listItems.get(position - 1).getField(),
                owner.listItems.get(position - 1).getRange(),
                owner.listItems.get(position - 1).getSortName()
        );
        owner.startActivity(intent);
    }
}
