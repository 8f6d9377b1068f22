/*
 * Handles taps in CategoryFragment's top-level category list. Online, index 0 reloads page 1 for
 * all categories at once, while any other row only shows its sub-categories and leaves the query
 * to a sub-category tap. Offline, a toast appears and nothing else changes.
 */
package com.renlaria.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renlaria.adapter.SubSortAdapter;
import com.renlaria.util.NetworkUtil;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    SortItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetworkUtil.isOnline(fragment.getContext())) {
            // The highlight moves to the tapped row before any loading starts.
            fragment.sortAdapter.selectedPosition = position;
            fragment.sortAdapter.notifyDataSetInvalidated();
            if (position == 0) {
                // Both ids are cleared, so setQuery(0, 0, 1) asks for the unfiltered first page.
                fragment.subSortListView.setVisibility(View.INVISIBLE);
                fragment.rootId = 0;
                fragment.subId = 0;
                // 从第一页查询
                fragment.setQuery(fragment.rootId, fragment.subId, 1);
                // 请求网络
                fragment.loadItems(false, false);
            } else {
                fragment.subSortListView.setVisibility(View.VISIBLE);
                // Other positions show the sub list. A missing or empty sub-sort list leaves the
                // previous adapter contents in place.
                fragment.subSorts = fragment.sorts.get(position).getSubSort();
                if (fragment.subSorts != null && fragment.subSorts.size() > 0) {
                    // Refilled in place because subSortAdapter was built from this list object.
                    if (fragment.cachedSubSorts.size() > 0) {
                        fragment.cachedSubSorts.clear();
                    }
                    fragment.cachedSubSorts.addAll(fragment.subSorts);
                    // The adapter is built on first use only; later taps reset it to no selection
                    // (-1) and notify it.
                    if (fragment.subSortAdapter == null) {
                        fragment.subSortAdapter = new SubSortAdapter(fragment.getContext(), fragment.cachedSubSorts);
                        fragment.subSortAdapter.selectedPosition = -1;
                        fragment.subSortListView.setAdapter(fragment.subSortAdapter);
                        Log.d("CategoryFragment", "setAdapter(subAdapter)------");
                    } else {
                        fragment.subSortAdapter.selectedPosition = -1;
                        fragment.subSortAdapter.notifyDataSetChanged();
                        Log.d("CategoryFragment", "notifyDataSetChanged()------");
                    }
                }
            }
        } else {
            Toast.makeText(fragment.getContext(), "请检查网络后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
