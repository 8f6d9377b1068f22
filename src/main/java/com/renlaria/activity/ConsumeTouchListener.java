/*
 * Touch handler that returns true for every event, so the layer it is set on keeps touches from
 * passing on.
 */
package com.renlaria.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 防止点击穿透的侦听类
 */
class ConsumeTouchListener implements View.OnTouchListener {

	final NewsDetailsActivity activity;

	ConsumeTouchListener(NewsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
