/*
 * Lists second-level sorts by name, with the first row highlighted at start because the initial
 * selection is 0.
 */
package com.renlaria.adapter;

import android.content.Context;

import com.renlaria.model.Sort;

import java.util.List;

/**
 * 二级分类列表，selectedPosition 行为选中项
 */
public class SubSortAdapter extends TextRowAdapter<Sort.SubSort> {

	public SubSortAdapter(Context context, List<Sort.SubSort> list) {
		super(context, list, 0);
	}

	@Override
	String textOf(Sort.SubSort item) {
		return item.getName();
	}
}
