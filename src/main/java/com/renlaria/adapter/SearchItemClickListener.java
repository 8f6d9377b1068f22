/*
 * Reads the clicked row's result from the adapter's results list and starts the matching details
 * screen from the adapter's context, after saving the result through the adapter's contentDao.
 */
package com.renlaria.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlaria.activity.ItemDetailsActivity;
import com.renlaria.activity.NewsDetailsActivity;
import com.renlaria.model.SearchResult;

/**
 * 打开点击的搜索结果（1 项目，2 资讯），并记入浏览记录
 */
class SearchItemClickListener implements View.OnClickListener {
	final RecyclerView.ViewHolder holder;
	final SearchResultAdapter adapter;

	SearchItemClickListener(RecyclerView.ViewHolder holder, SearchResultAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// getAdapterPosition is read at click time, so a row that moved after binding still maps
		// to its current result.
		SearchResult result = adapter.results.get(holder.getAdapterPosition());
		Intent intent = new Intent();
		if (result.getType() == 1) {
			intent.setClass(adapter.context, ItemDetailsActivity.class);
			// Item results put their id under the key id and news results put their nid under nId,
			// both as strings.
			intent.putExtra("id", "" + result.getId());
			intent.putExtra("title", result.getName());
			adapter.contentDao.saveItem(result.getId(), result.getName(), result.getCover(), result.getInfo(), result.getMoney(), result.getCount(), result.getField(), result.getRange(), result.getSortName());
		} else {
			intent.setClass(adapter.context, NewsDetailsActivity.class);
			intent.putExtra("nId", "" + result.getNid());
			intent.putExtra("title", result.getTitle());
			adapter.contentDao.saveNews(result.getNid(), result.getCover(), result.getTitle(), result.getInfo(), result.getCount(), result.getTime(), result.getSid(), result.getSanme());
		}
		adapter.context.startActivity(intent);
	}
}
