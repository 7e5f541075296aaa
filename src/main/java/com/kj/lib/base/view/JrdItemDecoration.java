/*
 * Reserves one pixel after every item along the list orientation and paints a grey rectangle into
 * that gap. getItemOffsets makes the space and onDraw fills it for each attached child, so both
 * must use the same DIVIDER and orientation.
 */
package com.kj.lib.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 1px divider line between list items.
 */
public class JrdItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER = 1;
    private final int orientation;
    private final Paint paint = new Paint();

    public JrdItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Opaque ARGB colour, a light grey.
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL is treated as horizontal, both here and in onDraw.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, DIVIDER);
        } else {
            outRect.set(0, 0, DIVIDER, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, so off-screen items cost nothing.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // The rectangle starts at the child's bottom edge, inside the one-pixel offset
                // reserved above, and spans the parent's width minus its padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + DIVIDER, paint);
            } else {
                int left = child.getRight();
                // The horizontal case mirrors this: the rectangle starts at the child's right edge
                // and spans the parent's height minus its padding.
                c.drawRect(left, parent.getPaddingTop(), left + DIVIDER, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
