package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import kotlin.ranges.RangesKt;

import us.zoom.libtools.helper.ZmGestureDetector;
import us.zoom.libtools.utils.UiUtils;

/**
 * Drags a floating window: once a drag begins the window takes the touches (intercepting) and
 * follows the finger, kept inside the display; a click or a long press hands touches back to its
 * children.
 */
final class FloatingGestureHelper extends ZmGestureDetector.SimpleGestureListener {
   boolean intercepting;
   FloatingWindowHost host;
   private final Context context;
   private final View window;
   private final WindowManager.LayoutParams params;
   private final WindowManager windowManager;
   private int startX;
   private int startY;

   FloatingGestureHelper(Context context, View window, WindowManager.LayoutParams params, WindowManager windowManager) {
      this.context = context;
      this.window = window;
      this.params = params;
      this.windowManager = windowManager;
   }

   @Override
   public void onDragBegan(float x, float y) {
      this.intercepting = true;
      this.startX = this.params.x;
      this.startY = this.params.y;
   }

   @Override
   public void onDragging(float x, float y, float xOffset, float yOffset) {
      if (this.host == null || !this.host.isShowing()) {
         return;
      }
      DisplayMetrics metrics = UiUtils.getRealDisplayMetrics(this.context);
      int maxX = metrics != null ? Math.max(0, metrics.widthPixels - this.window.getWidth()) : Integer.MAX_VALUE;
      int maxY = metrics != null ? Math.max(0, metrics.heightPixels - this.window.getHeight()) : Integer.MAX_VALUE;
      this.params.x = RangesKt.coerceIn(this.startX + Math.round(x), 0, maxX);
      this.params.y = RangesKt.coerceIn(this.startY + Math.round(y), 0, maxY);
      this.windowManager.updateViewLayout(this.window, this.params);
      this.host.onMove(this.params.x, this.params.y);
   }

   @Override
   public void onClick(float x, float y) {
      this.intercepting = false;
   }

   @Override
   public void onLongPress(float x, float y) {
      this.intercepting = false;
   }
}
