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
 * 输入时显示的关键词
 */
public class RecentKeywordAdapter extends BaseAdapter {

	private Context context;
	private List<String> keywords;

	public RecentKeywordAdapter(Context context, List<String> keywords) {
		this.context = context;
		this.keywords = keywords;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(keywords.get(position));
		return convertView;
	}
}
