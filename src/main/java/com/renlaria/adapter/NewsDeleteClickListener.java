package com.renlaria.adapter;

import android.view.View;

class NewsDeleteClickListener implements View.OnClickListener {
	final NewsAdapter2 adapter;
	final int position;

	NewsDeleteClickListener(NewsAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.deleteListener != null) {
			adapter.deleteListener.onDelete(v, position);
		}
	}
}
