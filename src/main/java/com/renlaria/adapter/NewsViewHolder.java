/*
 * Holds one news row's layout, delete area and four text views, together with the
 * NewsRecordAdapter it belongs to.
 */
package com.renlaria.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NewsViewHolder {
	final NewsRecordAdapter adapter;

	NewsViewHolder(NewsRecordAdapter adapter) {
		this.adapter = adapter;
	}

	LinearLayout layout;
	RelativeLayout deleteLayout;
	TextView titleView;
	TextView infoView;
	TextView countView;
	TextView timeView;
}
