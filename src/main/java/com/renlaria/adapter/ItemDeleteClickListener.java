package com.renlaria.adapter;

import android.view.View;

class ItemDeleteClickListener implements View.OnClickListener {
	final ItemAdapter2 adapter;
	final int position;

	ItemDeleteClickListener(ItemAdapter2 adapter, int position) {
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
