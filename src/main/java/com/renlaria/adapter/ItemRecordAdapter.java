/*
 * Backs the list of viewed project records; each row holds the record content plus a delete area
 * at its side. Child views are looked up once per inflated row and cached in an ItemViewHolder
 * kept as the row's tag. Each bind resizes the content to fill the row and the delete area to
 * itemWidth. It also binds a fresh ItemDeleteClickListener carrying the current position, which
 * reports taps through deleteListener.
 */
package com.renlaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlaria.R;
import com.renlaria.app.ImageOptions;
import com.renlaria.model.ItemRecord;

import java.util.List;

/**
 * 项目浏览记录，右侧滑出删除
 */
public class ItemRecordAdapter extends BaseAdapter {

	private DisplayImageOptions displayOptions = ImageOptions.buildDefaultOptions();
	private List<ItemRecord> items = null;
	private Context context = null;

	/**
	 * Width given to each row's delete area, supplied by the caller.
	 */
	private int itemWidth = 0;
	/**
	 * Package-private so ItemDeleteClickListener can read it at tap time; null means delete taps
	 * are ignored.
	 */
	OnItemDeleteListener deleteListener = null;

	public ItemRecordAdapter(Context context, List<ItemRecord> items, int itemWidth, OnItemDeleteListener deleteListener) {
		this.context = context;
		this.items = items;
		this.itemWidth = itemWidth;
		this.deleteListener = deleteListener;
	}

	@Override
	public int getCount() {
		return items.size();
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
		ItemViewHolder holder = null;
		int width = LinearLayout.LayoutParams.MATCH_PARENT;
		int height = LinearLayout.LayoutParams.MATCH_PARENT;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_item_record, parent, false);

			holder = new ItemViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.coverView = (ImageView) convertView.findViewById(R.id.cover);
			holder.nameView = (TextView) convertView.findViewById(R.id.title);
			holder.rangeView = (TextView) convertView.findViewById(R.id.range);
			holder.moneyView = (TextView) convertView.findViewById(R.id.money);
			holder.sortNameView = (TextView) convertView.findViewById(R.id.number);
			holder.fieldView = (TextView) convertView.findViewById(R.id.fields);
			holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.delete_layout);

			convertView.setTag(holder);
		} else {
			// Recycled rows already carry their holder, so no findViewById runs on this path.
			holder = (ItemViewHolder) convertView.getTag();
		}

		// Layout params are reset on every bind, so a recycled row gets the same sizes as a
		// freshly inflated one.
		holder.layout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		holder.deleteLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, height));
		// A new listener per bind is needed because a recycled row shows a different position than
		// when it was created. A listener kept from creation would report the wrong record.
		holder.deleteLayout.setOnClickListener(new ItemDeleteClickListener(this, position));

		ItemRecord item = this.items.get(position);
		// Builds the cover URL the same way as the search-result rows: a path appended to a fixed
		// host prefix.
		ImageLoader.getInstance().displayImage("http://open.company.example" + item.getCover(), holder.coverView, displayOptions);
		holder.nameView.setText(item.getName());
		holder.rangeView.setText(item.getRange());
		holder.moneyView.setText(item.getMoney());
		holder.sortNameView.setText(item.getSortName());
		holder.fieldView.setText(item.getField());

		return convertView;
	}
}
