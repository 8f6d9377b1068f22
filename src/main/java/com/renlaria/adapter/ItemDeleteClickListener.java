/*
 * Forwards a tap on a record row's delete area to the adapter's delete listener, with the clicked
 * view and the row position. It does nothing when no listener is set.
 */
package com.renlaria.adapter;

import android.view.View;

class ItemDeleteClickListener implements View.OnClickListener {
	final ItemRecordAdapter adapter;
	final int position;

	ItemDeleteClickListener(ItemRecordAdapter adapter, int position) {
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
