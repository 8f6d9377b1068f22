/*
 * Handles a tap on a sub-sort row while online: it highlights the row, stores the root index
 * already selected in sortAdapter, the tapped index and that root's sub-sort list as the
 * fragment's pending choice, closes the sort panel and reloads from page 1. Every step writes
 * NewsFragment fields directly. Offline, only a toast appears and nothing changes.
 */
package com.renlaria.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renlaria.model.Sort;
import com.renlaria.util.NetworkUtil;

/**
 * Sub-sort taps: the root chosen in the sort list and this sub-sort become the pending selection,
 * the panel closes and the list reloads from page 1.
 */
class NewsSubSortItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFragment fragment;

    NewsSubSortItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetworkUtil.isOnline(fragment.getContext())) {
            Sort.SubSort subSort = fragment.cachedSubSorts.get(position);
            fragment.subSortAdapter.selectedPosition = position;
            fragment.subSortAdapter.notifyDataSetChanged();
            fragment.pendingSortIndex = fragment.sortAdapter.selectedPosition;
            fragment.pendingSubIndex = position;
            fragment.pendingSubSorts = fragment.sortItems.get(fragment.pendingSortIndex).getSubSort();
            fragment.hidePanel(fragment.sortPanel);
            // 从第一页查询
            fragment.setQuery(subSort.getParent(), subSort.getId(), fragment.count, 1);
            fragment.loadNews(false, false);
        } else {
            Toast.makeText(fragment.getContext(), "请检查网络后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
