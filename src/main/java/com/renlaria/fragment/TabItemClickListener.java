/*
 * Handles a tap in the tab panel while online: highlights the tab, stores it as pendingTabIndex,
 * closes the panel and reloads from page 1; offline it only shows a toast.
 */
package com.renlaria.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renlaria.util.NetworkUtil;

/**
 * Tab panel taps (latest, user help, culture): the tab position goes into the query as count.
 */
class TabItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFragment fragment;

    TabItemClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NetworkUtil.isOnline(fragment.getContext())) {
            fragment.tabAdapter.selectedPosition = position;
            fragment.tabAdapter.notifyDataSetChanged();
            fragment.pendingTabIndex = position;
            fragment.hidePanel(fragment.tabPanel);
            // 从第一页查询
            fragment.setQuery(fragment.rootId, fragment.subId, position, 1);
            fragment.loadNews(false, false);
        } else {
            Toast.makeText(fragment.getContext(), "请检查网络后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
