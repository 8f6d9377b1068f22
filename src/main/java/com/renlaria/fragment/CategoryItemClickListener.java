/*
 * Opens the details screen for a tapped item and records it in history first. The item list has no
 * header, so position indexes owner.items directly. The id travels as a string and the title as
 * the item name, while saveItem gets the id, name, cover, info, money, count, field, range and
 * sort name.
 */
package com.renlaria.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renlaria.activity.ItemDetailsActivity;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment owner;

    CategoryItemClickListener(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.getContext(), ItemDetailsActivity.class);
        intent.putExtra("id", "" + owner.items.get(position).getId());
        intent.putExtra("title", owner.items.get(position).getName());
        owner.historyDao.saveItem(owner.items.get(position).getId()
                , owner.items.get(position).getName()
                , owner.items.get(position).getCover()
                , owner.items.get(position).getInfo()
                , owner.items.get(position).getMoney()
                , owner.items.get(position).getCount()
                , owner.items.get(position).getField()
                , owner.items.get(position).getRange()
                , owner.items.get(position).getSortName());
        owner.startActivity(intent);
    }
}
