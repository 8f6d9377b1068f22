/*
 * Callback receiving the tapped delete view and the record row's position.
 */
package com.renlaria.adapter;

import android.view.View;

public interface OnItemDeleteListener {
	void onDelete(View view, int position);
}
