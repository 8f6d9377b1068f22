/*
 * Base for single-line text lists: subclasses only say how an item becomes text, and getView
 * renders it in item_text, highlighting the row at selectedPosition. Callers change the highlight
 * by setting the field and then notifying the adapter.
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
 * 单行文字列表，selectedPosition 行为选中项（-1 为不标记）
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {

	/**
	 * Public and mutable; a value outside 0 to count-1, such as -1, highlights nothing.
	 */
	public int selectedPosition;
	private Context context;
	private List<T> list;

	TextRowAdapter(Context context, List<T> list, int selectedPosition) {
		this.context = context;
		this.list = list;
		this.selectedPosition = selectedPosition;
	}

	abstract String textOf(T item);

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
		nameView.setText(textOf(list.get(position)));
		boolean selected = position == selectedPosition;
		// Background and text color are set for every row, not only the selected one, so a
		// recycled row that was highlighted gets reset. With selectedPosition 2, row 2 gets the
		// accent while rows 0, 1 and 3 get the plain colors.
		nameView.setBackgroundResource(selected ? R.color.adapter_selected_bg : R.color.adapter_row_bg);
		nameView.setTextColor(context.getResources().getColor(selected ? R.color.adapter_accent : R.color.adapter_text));
		return convertView;
	}
}
