/*
 * Lists search-history keywords, each row with a delete button. getView reuses or inflates
 * item_keyword and sets the keyword text. It then attaches a KeywordDeleteClickListener for that
 * position, which calls deleteListener.
 */
package com.renlaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlaria.R;

import java.util.List;

/**
 * 搜索历史，每行可删除
 */
public class KeywordAdapter extends BaseAdapter {

	private Context context;
	private List<String> keywords;
	/**
	 * Package-private so the click listener can reach it. It may be null, in which case delete
	 * taps do nothing.
	 */
	OnHistoryDeleteListener deleteListener;

	public KeywordAdapter(Context context, List<String> keywords, OnHistoryDeleteListener deleteListener) {
		this.context = context;
		this.keywords = keywords;
		this.deleteListener = deleteListener;
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int position) {
		return keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_keyword, parent, false);
		}
		((TextView) convertView.findViewById(R.id.keyword)).setText(keywords.get(position));
		// Rebinding on each call keeps the position right when a row view is recycled for another
		// keyword.
		convertView.findViewById(R.id.delete).setOnClickListener(new KeywordDeleteClickListener(this, position));
		return convertView;
	}
}
