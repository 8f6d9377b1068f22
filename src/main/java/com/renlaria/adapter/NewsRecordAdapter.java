/*
 * Backs the list of viewed news records; each row holds the record content and a delete area
 * beside it. Child views are found once per inflated row and kept as the row's tag. Every bind
 * resets both layouts' sizes and binds a new NewsDeleteClickListener for the current position. It
 * then fills title, info, count and time from the record.
 */
package com.renlaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlaria.R;
import com.renlaria.model.NewsRecord;

import java.util.List;

public class NewsRecordAdapter extends BaseAdapter{
	
	private List<NewsRecord> newsRecords = null;
	private Context context = null;
	
	/**
	 * Width of each row's delete area, given by the caller.
	 */
	private int itemWidth = 0;
	/**
	 * Package-private so the delete click listener in this package can reach it.
	 */
	OnNewsDeleteListener deleteListener = null;
	
	public NewsRecordAdapter(Context context, List<NewsRecord> newsRecords, int itemWidth, OnNewsDeleteListener deleteListener) {
		this.context = context;
		this.newsRecords = newsRecords;
		this.itemWidth = itemWidth;
		this.deleteListener = deleteListener;
	}

	@Override
	public int getCount() {
		return newsRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder = null;
		int width = LinearLayout.LayoutParams.MATCH_PARENT;
		int height = LinearLayout.LayoutParams.MATCH_PARENT;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_news_record, parent, false);
			
			holder = new NewsViewHolder(this);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.infoView = (TextView) convertView.findViewById(R.id.info);
			holder.countView = (TextView) convertView.findViewById(R.id.number);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.delete_layout);
			
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		
		holder.layout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		
		holder.deleteLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, height));
		// Recreated on each bind so the captured position matches the record now shown in a
		// recycled row.
		holder.deleteLayout.setOnClickListener(new NewsDeleteClickListener(this, position));
		
		holder.titleView.setText(this.newsRecords.get(position).getTitle());
		holder.infoView.setText(this.newsRecords.get(position).getInfo());
		// Prefixing with an empty string makes the count text, rather than a resource id, for
		// setText.
		holder.countView.setText("" + this.newsRecords.get(position).getCount());
		holder.timeView.setText(this.newsRecords.get(position).getTime());
		
		return convertView;
	}

	
}
