/*
 * Reports a tap on a keyword row's delete button to the adapter's listener with the row position;
 * the tap is ignored when no listener is set.
 */
package com.renlaria.adapter;

import android.view.View;

class KeywordDeleteClickListener implements View.OnClickListener {
	final KeywordAdapter adapter;
	final int position;

	KeywordDeleteClickListener(KeywordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.deleteListener != null) {
			adapter.deleteListener.onDelete(position);
		}
	}
}
