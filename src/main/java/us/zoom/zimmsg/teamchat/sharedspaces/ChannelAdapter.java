package us.zoom.zimmsg.teamchat.sharedspaces;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The divider under each row of a channel list (orientation 1: rows stacked vertically), starting
 * the given inset (dp) from the left, after the rows' avatar. Without a divider nothing is drawn.
 */
public final class ChannelAdapter extends RecyclerView.ItemDecoration {
   private final int orientation;
   private final int insetPx;
   private Drawable divider;

   public ChannelAdapter(Context context, int orientation, float insetDp) {
      this.orientation = orientation;
      this.insetPx = Math.round(insetDp * context.getResources().getDisplayMetrics().density);
   }

   public final void setDivider(Drawable divider) {
      this.divider = divider;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      if (this.divider != null && this.orientation == 1) {
         outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
      }
   }

   @Override
   public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      if (this.divider == null || this.orientation != 1) {
         return;
      }
      int left = parent.getPaddingLeft() + this.insetPx;
      int right = parent.getWidth() - parent.getPaddingRight();
      for (int i = 0; i < parent.getChildCount(); i++) {
         View child = parent.getChildAt(i);
         int top = child.getBottom();
         this.divider.setBounds(left, top, right, top + Math.max(this.divider.getIntrinsicHeight(), 1));
         this.divider.draw(canvas);
      }
   }
}
