/*
 * Applies a sub-category tap in CategoryFragment: it hides the sub list, and when online takes the
 * sub-sort's parent as rootId and its id as subId, highlights it and loads page 1.
 */
package com.renlaria.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renlaria.util.NetworkUtil;

class SubSortItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    SubSortItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hidden before the connectivity check, so the list closes even when offline.
        fragment.subSortListView.setVisibility(View.INVISIBLE);
        if (NetworkUtil.isOnline(fragment.getContext())) {
            // Positions index fragment.subSorts, which SortItemClickListener set when the category
            // was tapped.
            fragment.rootId = fragment.subSorts.get(position).getParent();
            fragment.subId = fragment.subSorts.get(position).getId();
            fragment.subSortAdapter.selectedPosition = position;
            fragment.subSortAdapter.notifyDataSetChanged();
            // 从第一页查询
            fragment.setQuery(fragment.rootId, fragment.subId, 1);
            // 加载数据
            fragment.loadItems(false, false);
        } else {
            Toast.makeText(fragment.getContext(), "请检查网络后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
