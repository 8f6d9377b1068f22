/*
 * Lists news column names as text rows, with the first one highlighted at start.
 */
package com.renlaria.adapter;

import android.content.Context;

import java.util.List;

/**
 * 资讯栏目列表，selectedPosition 行为选中项
 */
public class TabAdapter extends TextRowAdapter<String> {

	public TabAdapter(Context context, List<String> list) {
		super(context, list, 0);
	}

	@Override
	String textOf(String item) {
		return item;
	}
}
