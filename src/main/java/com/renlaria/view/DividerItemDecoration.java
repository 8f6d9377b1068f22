/*
 * Passes the context and orientation straight to the support library's DividerItemDecoration and
 * adds nothing of its own.
 */
package com.renlaria.view;

import android.content.Context;

/**
 * RecyclerView分割线，orientation为1(VERTICAL)时在每行下方画系统listDivider
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
