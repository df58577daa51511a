/*
 * Gives every RecyclerView item a right gap and a bottom gap sized in dp, and paints those gaps in
 * one colour unless drawing is switched off.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目间距：每个条目右侧留hSpacing、底部留vSpacing（dp），并用color绘制间距
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHSpacing;
    private final int mVSpacing;
    private final Paint mPaint = new Paint();
    private boolean mOnlySetItemOffsetsButNoDraw;

    public ItemDecoration(Context context, int color, float hSpacingDp, float vSpacingDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Dp becomes pixels with rounding: 5 dp at density 2.75 is 13.75 + 0.5 = 14.25, cast down
        // to 14.
        mHSpacing = (int) (hSpacingDp * density + 0.5f);
        mVSpacing = (int) (vSpacingDp * density + 0.5f);
        mPaint.setColor(color);
    }

    public void setOnlySetItemOffsetsButNoDraw(boolean onlySetItemOffsetsButNoDraw) {
        mOnlySetItemOffsetsButNoDraw = onlySetItemOffsetsButNoDraw;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The same offsets apply to every item, including the last column and the last row.
        outRect.set(0, 0, mHSpacing, mVSpacing);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOnlySetItemOffsetsButNoDraw) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The first rect covers the right gap and runs down through the bottom gap, which
            // fills the corner below and to the right. The second covers the bottom gap under the
            // item itself.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mHSpacing, child.getBottom() + mVSpacing, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mVSpacing, mPaint);
        }
    }
}
