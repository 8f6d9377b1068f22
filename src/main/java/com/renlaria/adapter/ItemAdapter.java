/*
 * Backs a ListView of project summaries from a list of Item.SubItem owned by the caller. getView
 * reuses a recycled row when the list offers one, otherwise it inflates item_search_result. It
 * then fills the cover and five text fields from the item at that position. The cover loads
 * asynchronously through the shared ImageLoader, using default display options built once per
 * adapter.
 */
package com.renlaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlaria.R;
import com.renlaria.app.ImageOptions;
import com.renlaria.model.Item;

import java.util.List;

/**
 * 项目列表（热门项目、分类项目）
 */
public class ItemAdapter extends BaseAdapter {

	private DisplayImageOptions displayOptions = ImageOptions.buildDefaultOptions();
	private Context context;
	/**
	 * Held by reference, so changes the caller makes show up after notifyDataSetChanged.
	 */
	private List<Item.SubItem> items;

	public ItemAdapter(Context context, List<Item.SubItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false);
		}
		Item.SubItem item = items.get(position);
		// The stored cover is a path appended to a fixed host prefix to form the full image URL.
		ImageLoader.getInstance().displayImage("http://open.company.example" + item.getCover(), (ImageView) convertView.findViewById(R.id.cover), displayOptions);
		((TextView) convertView.findViewById(R.id.title)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.range)).setText(item.getRange());
		((TextView) convertView.findViewById(R.id.money)).setText(item.getMoney());
		((TextView) convertView.findViewById(R.id.number)).setText(item.getSortName());
		((TextView) convertView.findViewById(R.id.fields)).setText(item.getField());
		return convertView;
	}
}
