/*
 * Adapts a list of news items, or of any subtype, to item_news rows showing title, summary, count
 * and time. Rows are reused when offered, and fields are looked up on every bind.
 */
package com.renlaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlaria.R;
import com.renlaria.model.News;

import java.util.List;

/**
 * 资讯列表，也用于项目详情和资讯详情中的相关资讯
 */
public class NewsAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The wildcard type lets lists of any NewsItem subtype be shown without copying.
	 */
	private List<? extends News.NewsItem> newsItems;

	public NewsAdapter(Context context, List<? extends News.NewsItem> newsItems) {
		this.context = context;
		this.newsItems = newsItems;
	}

	@Override
	public int getCount() {
		return newsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return newsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
		}
		// The count is concatenated with an empty string below so setText receives text; passing
		// the int itself would make setText treat it as a resource id.
		News.NewsItem item = newsItems.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.info)).setText(item.getInfo());
		((TextView) convertView.findViewById(R.id.number)).setText("" + item.getCount());
		((TextView) convertView.findViewById(R.id.time)).setText(item.getTime());
		return convertView;
	}
}
