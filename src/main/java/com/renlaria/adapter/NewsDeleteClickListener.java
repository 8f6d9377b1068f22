/*
 * Forwards a click to the adapter's deleteListener, using the position fixed at construction. If
 * no listener is set, the click does nothing.
 */
package com.renlaria.adapter;

import android.view.View;

class NewsDeleteClickListener implements View.OnClickListener {
	final NewsRecordAdapter adapter;
	final int position;

	NewsDeleteClickListener(NewsRecordAdapter adapter, int position) {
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
