package com.renlaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlaria.R;
import com.renlaria.model.Sort;

import java.util.List;

/**
 * 一级分类列表，selectedPosition 行为选中项
 */
public class SortAdapter extends BaseAdapter {

	public int selectedPosition;
	private Context context;
	private List<Sort> list;

	public SortAdapter(Context context, List<Sort> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
		TextView nameView = (TextView) convertView.findViewById(R.id.name);
		nameView.setText(list.get(position).getName());
		boolean selected = position == selectedPosition;
		nameView.setBackgroundResource(selected ? R.color.adapter_selected_bg : R.color.adapter_row_bg);
		nameView.setTextColor(context.getResources().getColor(selected ? R.color.adapter_accent : R.color.adapter_text));
		return convertView;
	}
}
