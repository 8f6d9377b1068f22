/*
 * Callback that NewsDeleteClickListener invokes with the clicked view and its stored position.
 */
package com.renlaria.adapter;

import android.view.View;

public interface OnNewsDeleteListener {
	void onDelete(View view, int position);
}
