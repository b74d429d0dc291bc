package unnamed;

/**
 * What a floating window's gesture helper calls back: whether the window is showing, a layout
 * pass, and each move of a drag (the window's new x and y).
 */
public interface FloatingWindowHost {
   boolean isShowing();

   void updateLayoutParams();

   void onMove(float x, float y);
}
