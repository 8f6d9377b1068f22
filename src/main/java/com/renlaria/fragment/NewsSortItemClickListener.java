/*
 * Acts on root sort taps only while online. It moves the highlight at once, then either queues the
 * all-sorts choice and reloads page 1, or refills the shared sub-sort list for the handler to
 * show. Offline taps only show a toast and leave the selection unchanged.
 */
package com.renlaria.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renlaria.util.NetworkUtil;

/**
 * Root sort taps in NewsFragment's sort panel. Position 0 ("all") selects and reloads at once;
 * other roots show their sub-sorts through handler message 300.
 */
class NewsSortItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFragment fragment;

    NewsSortItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetworkUtil.isOnline(fragment.getContext())) {
            fragment.sortAdapter.selectedPosition = position;
            // Invalidating redraws the rows, so the new highlight appears before any loading
            // finishes.
            fragment.sortAdapter.notifyDataSetInvalidated();
            if (position == 0) {
                // 选中全部,成功加载后才生效
                fragment.pendingSortIndex = 0;
                fragment.pendingSubIndex = 0;
                fragment.pendingSubSorts = fragment.sortItems.get(0).getSubSort();
                fragment.hidePanel(fragment.sortPanel);
                // Queries root 0 and sub-sort 0 with the current count, starting from page 1.
                fragment.setQuery(0, 0, fragment.count, 1);
                fragment.loadNews(false, false);
            } else {
                // 填充二级目录
                fragment.cachedSubSorts.clear();
                // The sub-sort list was just cleared in place, so anything sharing it sees the new
                // entries; a root with a null sub-sort list leaves it empty before message 300 is
                // sent.
                if (fragment.sortItems.get(position).getSubSort() != null)
                    fragment.cachedSubSorts.addAll(fragment.sortItems.get(position).getSubSort());
                fragment.handler.sendEmptyMessage(300);
            }
        } else {
            Toast.makeText(fragment.getContext(), "请检查网络后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
