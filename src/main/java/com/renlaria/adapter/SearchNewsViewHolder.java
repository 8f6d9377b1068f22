/*
 * Holds the title, summary, count and time views of one news row in a RecyclerView search result,
 * looked up once when the holder is built.
 */
package com.renlaria.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renlaria.R;

public class SearchNewsViewHolder extends RecyclerView.ViewHolder {

	final SearchResultAdapter adapter;

	TextView titleView;
	TextView infoView;
	TextView countView;
	TextView timeView;

	public SearchNewsViewHolder(SearchResultAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;

		titleView = (TextView) itemView.findViewById(R.id.title);
		infoView = (TextView) itemView.findViewById(R.id.info);
		countView = (TextView) itemView.findViewById(R.id.number);
		timeView = (TextView) itemView.findViewById(R.id.time);
		// The click listener is attached once per holder, with this holder and the adapter, rather
		// than on each bind.
		itemView.setOnClickListener(new SearchItemClickListener(this, adapter));
	}

}
