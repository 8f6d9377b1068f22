package com.renlaria.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the child views of one record row, so ItemRecordAdapter looks them up only when the row
 * is first inflated.
 */
class ItemViewHolder {
	LinearLayout layout;
	RelativeLayout deleteLayout;
	ImageView coverView;
	TextView nameView;
	TextView rangeView;
	TextView moneyView;
	TextView sortNameView;
	TextView fieldView;
}
