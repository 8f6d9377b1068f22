/*
 * Reveals a button behind one row at a time by scrolling that row's view left by up to
 * rightViewWidth. Each gesture starts at ACTION_DOWN, which picks the touched row and closes any
 * open row unless the tap hits its revealed part; the direction is settled once, and a horizontal
 * drag moves the row and snaps it open or shut on release. shownRow is the open row.
 */
package com.renlaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 行可左滑露出右侧删除按钮的ListView。行布局为横向：内容宽度撑满，删除按钮宽getRightViewWidth()在其右侧
 */
public class SwipeListView extends ListView {

    private int rightViewWidth;
    private int touchSlop;
    private float downX, downY;
    private boolean horizontal, vertical;
    private View touchRow, shownRow;
    private int startScrollX;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 80 dp rounded to pixels: density 2.0 gives 160, density 1.5 gives 120.
        rightViewWidth = (int) (80 * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontal = false;
                vertical = false;
                int position = pointToPosition((int) downX, (int) downY);
                touchRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // 点在已露出的删除按钮上时保留，其它地方收起
                if (shownRow != null && !(touchRow == shownRow && downX >= getWidth() - rightViewWidth)) {
                    shownRow.scrollTo(0, 0);
                    shownRow = null;
                }
                // Starting from the row's current offset lets a drag on an open row begin at
                // rightViewWidth instead of jumping back to 0.
                startScrollX = touchRow == null ? 0 : touchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The direction is settled once per gesture and only after movement passes
                // touchSlop; horizontal also needs dx to outweigh dy, so steeper drags scroll the
                // list.
                if (!horizontal && !vertical && touchRow != null) {
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        horizontal = true;
                        // 取消列表自身的点击和滚动
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // Sent to super directly, so this method's own cancel branch does not
                        // handle it.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (Math.abs(dy) > touchSlop) {
                        vertical = true;
                    }
                }
                if (horizontal) {
                    // Dragging left gives a negative dx and a larger offset, clamped to
                    // 0..rightViewWidth: with 160 and a start of 0, dx -100 gives 100, dx -300
                    // gives 160, and dx 50 gives 0.
                    int x = (int) (startScrollX - dx);
                    touchRow.scrollTo(Math.max(0, Math.min(rightViewWidth, x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (horizontal) {
                    horizontal = false;
                    // Past half the width the row snaps fully open and becomes shownRow; otherwise
                    // it closes. With a width of 160, 81 opens and 80 closes.
                    if (touchRow.getScrollX() > rightViewWidth / 2) {
                        touchRow.scrollTo(rightViewWidth, 0);
                        shownRow = touchRow;
                    } else {
                        touchRow.scrollTo(0, 0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 数据变化（如删除）后收起已露出的行，避免复用的行仍处于滑开状态
     */
    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        if (shownRow != null) {
            shownRow.scrollTo(0, 0);
            shownRow = null;
        }
    }
}
