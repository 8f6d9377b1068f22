/*
 * Holds the views of one project row, view type 1, in search results. SearchResultAdapter creates
 * it in onCreateViewHolder and fills its six views in onBindViewHolder.
 */
package com.renlaria.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlaria.R;

public class SearchItemViewHolder extends RecyclerView.ViewHolder {

	final SearchResultAdapter adapter;

	ImageView coverView;
	TextView nameView;
	TextView rangeView;
	TextView moneyView;
	TextView sortNameView;
	TextView fieldView;

	public SearchItemViewHolder(SearchResultAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;

		coverView = (ImageView) itemView.findViewById(R.id.cover);
		nameView = (TextView) itemView.findViewById(R.id.title);
		rangeView = (TextView) itemView.findViewById(R.id.range);
		moneyView = (TextView) itemView.findViewById(R.id.money);
		sortNameView = (TextView) itemView.findViewById(R.id.number);
		fieldView = (TextView) itemView.findViewById(R.id.fields);
		// One SearchItemClickListener is attached when the holder is built. Rebinding the holder
		// to another position does not replace it.
		itemView.setOnClickListener(new SearchItemClickListener(this, adapter));
	}

}
