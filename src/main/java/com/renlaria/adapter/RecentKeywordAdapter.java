/*
 * Shows keywords as plain text rows while the user types; a selection of -1 matches no position,
 * so no row is highlighted.
 */
package com.renlaria.adapter;

import android.content.Context;

import java.util.List;

/**
 * 输入时显示的关键词
 */
public class RecentKeywordAdapter extends TextRowAdapter<String> {

	public RecentKeywordAdapter(Context context, List<String> list) {
		super(context, list, -1);
	}

	@Override
	String textOf(String item) {
		return item;
	}
}
