package us.zoom.uicommon.widget.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Shows and hides a loading indicator: an image view whose drawable turns while it is shown.
 */
public final class LoadingViewUtils {
    private LoadingViewUtils() {
    }

    /** Shows the indicator and starts its drawable's animation. */
    public static void show(@Nullable ImageView loadingView) {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        AnimatedImageHelper.startAnimation(loadingView);
    }

    /** Stops the animation and hides the indicator. */
    public static void hide(@Nullable ImageView loadingView) {
        if (loadingView == null) {
            return;
        }
        AnimatedImageHelper.stopAnimation(loadingView);
        loadingView.setVisibility(View.GONE);
    }
}
