/*
 * Shows a web page's video view full screen by laying it over the activity's decor view, forcing
 * sensor rotation and hiding the system bars, then undoes these steps on exit. enterFullscreen
 * first saves the requested orientation and system UI visibility, because applySystemUiFlags and
 * exitFullscreen both read those saved values. customView marks whether a video is showing.
 */
package us.zoom.hybrid.play;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public final class VideoFullscreenHelper implements FullscreenHandler {

  private View customView;
  private WebChromeClient.CustomViewCallback customViewCallback;
  private int originalSystemUiVisibility;
  private int originalOrientation;

  @Override
  public View getCustomView() {
    return null;
  }

  /**
   * Does nothing unless enterFullscreen left a view showing, so a repeated exit has no effect.
   */
  @Override
  public void exitFullscreen(Activity activity) {
    // restore the video to the original size
    if (customView != null) {
      activity.setRequestedOrientation(originalOrientation);
      applySystemUiFlags(activity, false);

      // now remove the view
      View decor = activity.getWindow().getDecorView();
      if (decor instanceof FrameLayout) {
        FrameLayout decorView = (FrameLayout) decor;
        decorView.removeView(customView);
      }

      customView = null;
      if (customViewCallback != null) {
        customViewCallback.onCustomViewHidden();
      }
    }
  }

  @Override
  public void enterFullscreen(Activity activity, View view,
      WebChromeClient.CustomViewCallback callback) {
    // A second request while a video is showing is declined at once by telling WebView the new
    // view is hidden; the current view stays.
    if (customView != null) {
      callback.onCustomViewHidden();
      return;
    }

    View decor = activity.getWindow().getDecorView();
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 
      FrameLayout.LayoutParams.MATCH_PARENT);

    customView = view;
    if (decor instanceof FrameLayout) {
      FrameLayout decorView = (FrameLayout) decor;
      decorView.addView(customView, params);
    }
    originalOrientation = activity.getRequestedOrientation();
    // Must be read before applySystemUiFlags, which tests this saved value to decide what to set.
    originalSystemUiVisibility = activity.getWindow()
        .getDecorView().getSystemUiVisibility();
    activity
        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    applySystemUiFlags(activity, true);
    customViewCallback = callback;
  }

  private void applySystemUiFlags(Activity activity, boolean enterFullscreen) {
    // If the page already had the fullscreen or hide-navigation flag, neither entering nor exiting
    // changes the window or UI flags.
    if ((originalSystemUiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0
        || (originalSystemUiVisibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
      return;
    }

    int newUiFlags;
    // Each flag missing from the saved value is added; from a saved value of 0 the result is
    // IMMERSIVE, IMMERSIVE_STICKY, FULLSCREEN and HIDE_NAVIGATION together.
    if (enterFullscreen) {
      activity.getWindow().addFlags(
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
      newUiFlags = 0;
      if ((originalSystemUiVisibility & View.SYSTEM_UI_FLAG_IMMERSIVE) == 0) {
        newUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
      }
      if ((originalSystemUiVisibility & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == 0) {
        newUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      }
      if ((originalSystemUiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
        newUiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
      }
      if ((originalSystemUiVisibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
        newUiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
      }
    } else {
      activity.getWindow().clearFlags(
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // On exit the visibility is replaced, not restored: it becomes LAYOUT_STABLE alone when the
      // saved value lacked IMMERSIVE_STICKY, and 0 otherwise.
      newUiFlags = 0;
      if ((originalSystemUiVisibility & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == 0) {
        newUiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
      }
    }
    activity.getWindow().getDecorView().setSystemUiVisibility(newUiFlags);
  }
}
