/*
 * Callback told the position of a history row whose delete button was tapped.
 */
package com.renlaria.adapter;

public interface OnHistoryDeleteListener {
	void onDelete(int position);
}
