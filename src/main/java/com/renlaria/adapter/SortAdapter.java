/*
 * Lists top-level sorts by name; the first row starts highlighted because the initial selection is
 * 0.
 */
package com.renlaria.adapter;

import android.content.Context;

import com.renlaria.model.Sort;

import java.util.List;

/**
 * 一级分类列表，selectedPosition 行为选中项
 */
public class SortAdapter extends TextRowAdapter<Sort> {

	public SortAdapter(Context context, List<Sort> list) {
		super(context, list, 0);
	}

	@Override
	String textOf(Sort item) {
		return item.getName();
	}
}
