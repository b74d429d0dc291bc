/*
 * Draws a 2-pixel divider under each RecyclerView row: getItemOffsets reserves the strip below
 * every item, and onDraw fills it from the row's file icon to the list's right edge with one
 * anti-aliased paint.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import us.zoom.videomeetings.R;

public final class AttachmentDividerDecoration extends RecyclerView.ItemDecoration {
    public static final int DEFAULT_VIEW_TYPE = 8;
    private final Paint dividerPaint;
    private final Rect bounds;

    public AttachmentDividerDecoration(Context context) {
        super();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        int colorRes = R.color.zm_line_divider;
        paint.setColor(context.getColor(colorRes));

        this.dividerPaint = paint;
        this.bounds = new Rect();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This 2-pixel offset must match the height drawn in onDraw, or the divider overlaps row
        // content or leaves a gap.
        outRect.set(0, 0, 0, 2);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int saveCount = canvas.save();

        try {
            int left;
            int right;
            // With clipToPadding on, dividers are clipped to the padded area; otherwise they run
            // to the full width of the list.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = parent.getPaddingLeft();
                right = parent.getWidth();
            }

            int childCount = parent.getChildCount();

            for(int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                // The bounds include this decoration's offset, so bounds.bottom is the bottom of
                // the reserved strip.
                parent.getDecoratedBoundsWithMargins(child, this.bounds);
                // The divider starts at the file icon's left edge.
                View iconView = child.findViewById(R.id.ivFileIcon);
                int iconLeft;
                if (iconView != null) {
                    iconLeft = iconView.getLeft();
                } else {
                    iconLeft = 0;
                }

                float y = (float)this.bounds.bottom;
                // Example: left padding 16, icon left 24 and bounds.bottom 300 give a rect from x
                // 40 to right and from y 298 to 300.
                canvas.drawRect((float)iconLeft + (float)left, y - (float)2, (float)right, y, this.dividerPaint);
            }
        } finally {
            // Restoring in finally removes the clip even if drawing throws.
            canvas.restoreToCount(saveCount);
        }
    }

}
