/*
 * Reads bar, cutout and keyboard heights from WindowInsetsCompat and switches a window's system
 * bar modes. Each View overload fetches the root window insets, returns 0 or false when they are
 * null (as before the view is attached), and otherwise delegates to the insets overload.
 * StatusBarStyle chooses between an edge-to-edge transparent layout and a fitted, colored one
 * based on keyboard visibility. InsetsListener forwards inset changes from a view to a replaceable
 * callback, and ImmersiveMode sets full-screen and related bar modes.
 */
package us.zoom.libtools.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class WindowInsetsUtils {

    /**
     * 获取刘海和statusbar高度最大值
     */
    public static int maxInsetHeight(View view) {
        // Example: a status bar of 63 and a cutout of 80 give 80. With no root insets, both parts
        // are 0.
        return Math.max(StatusBarInsets.systemBarsHeight(view), CutoutInsets.cutoutHeight(view));
    }

    /**
     * 获取刘海和statusbar高度最大值
     */
    public static int maxInsetHeight(WindowInsetsCompat insets) {
        return Math.max(StatusBarInsets.systemBarsHeight(insets), CutoutInsets.cutoutHeight(insets));
    }

    /**
     * 状态栏设置<br />
     * 设置状态栏的颜色
     * apply statusBar color
     */
    public static class StatusBarStyle {

        /**
         * @param window           window
         * @param statusBarBgColor modify statusBar bg color
         * @return whether the IME is visible
         */
        public static boolean applyStatusBarStyle(Window window, int statusBarBgColor) {
            if (window == null) {
                return false;
            }

            final View decorView = window.getDecorView();
            final WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

            // Visibility comes from the decor view's root insets, so a detached decor view reads
            // as hidden and takes the second branch.
            boolean isImeVisible = isImeVisible(window);
            if (isImeVisible) {
                // ime visible
                controller.show(WindowInsetsCompat.Type.navigationBars());
                // With the keyboard up, content is laid out inside the system bars rather than
                // behind them, the navigation bar is shown, and the status bar takes the passed
                // color.
                WindowCompat.setDecorFitsSystemWindows(window, true);
                window.setStatusBarColor(statusBarBgColor);
                return true;
            } else {
                controller.hide(WindowInsetsCompat.Type.navigationBars());
                // With the keyboard down, content is drawn behind the bars and the status bar goes
                // transparent, so statusBarBgColor is not used on this path.
                WindowCompat.setDecorFitsSystemWindows(window, false);
                window.setStatusBarColor(Color.TRANSPARENT);
                return false;
            }
        }

        public static boolean isImeVisible(WindowInsetsCompat insets) {
            return insets.isVisible(WindowInsetsCompat.Type.ime());
        }

        public static boolean isImeVisible(Window window) {
            if (window == null) {
                return false;
            }
            final View decorView = window.getDecorView();
            final WindowInsetsCompat rootWindowInsetsCompat
                    = ViewCompat.getRootWindowInsets(decorView);
            if (rootWindowInsetsCompat == null) {
                return false;
            }
            return isImeVisible(rootWindowInsetsCompat);
        }

        public static int imeHeight(View view) {
            final WindowInsetsCompat rootWindowInsetsCompat
                    = ViewCompat.getRootWindowInsets(view);
            if (rootWindowInsetsCompat == null) {
                return 0;
            }
            return imeHeight(rootWindowInsetsCompat);
        }

        public static int imeHeight(WindowInsetsCompat insets) {
            // Height is the absolute difference of bottom and top, e.g. bottom 900 and top 0 give
            // 900. The status and navigation bar helpers use the same form, so insets on both
            // edges yield a difference, not a sum.
            return Math.abs(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - insets.getInsets(WindowInsetsCompat.Type.ime()).top);
        }

    }

    /**
     * 系统状态栏高度
     */
    public static class StatusBarInsets {

        /**
         * 约=statusBar高度
         *
         * @return 系统状态栏高度
         */
        public static int systemBarsHeight(WindowInsetsCompat insets) {
            // Example: a status bar inset of top 63 and bottom 0 gives 63.
            return Math.abs(insets.getInsets(WindowInsetsCompat.Type.statusBars()).bottom - insets.getInsets(WindowInsetsCompat.Type.statusBars()).top);
        }

        /**
         * 约=statusBar高度
         *
         * @return 系统状态栏高度
         */
        public static int systemBarsHeight(View view) {
            final WindowInsetsCompat rootWindowInsetsCompat = ViewCompat.getRootWindowInsets(view);
            if (rootWindowInsetsCompat == null) {
                return 0;
            }
            return systemBarsHeight(rootWindowInsetsCompat);
        }
    }

    public static class CutoutInsets {

        /**
         * 刘海高度
         */
        public static int cutoutHeight(WindowInsetsCompat insets) {
            final DisplayCutoutCompat cutout = insets.getDisplayCutout();
            if (cutout == null) {
                return 0;
            }
            final int safeTopHeight;
            // Below P the safe top is taken as 0, so the result is just the absolute value of
            // cutout.getSafeInsetBottom().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                safeTopHeight = cutout.getSafeInsetTop();
            } else {
                safeTopHeight = 0;
            }
            // From P on, a safe top of 80 and a safe bottom of 0 give 80. A cutout with insets on
            // both edges gives their difference.
            return Math.abs(safeTopHeight - cutout.getSafeInsetBottom());
        }

        /**
         * 刘海高度
         */
        public static int cutoutHeight(View view) {
            final WindowInsetsCompat rootWindowInsetsCompat = ViewCompat.getRootWindowInsets(view);
            if (rootWindowInsetsCompat == null) {
                return 0;
            }
            return cutoutHeight(rootWindowInsetsCompat);
        }
    }

    public static class NavigationBarInsets {

        public static int navigationBarHeight(WindowInsetsCompat insets) {
            // A bottom navigation bar of 126 gives 126. A navigation bar on a side edge sets
            // neither top nor bottom, so the result is 0.
            return Math.abs(insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom - insets.getInsets(WindowInsetsCompat.Type.navigationBars()).top);
        }

        public static int navigationBarHeight(View view) {
            final WindowInsetsCompat rootWindowInsetsCompat = ViewCompat.getRootWindowInsets(view);
            if (rootWindowInsetsCompat == null) {
                return 0;
            }
            return navigationBarHeight(rootWindowInsetsCompat);
        }
    }

    public static class InsetsListener {

        /**
         * Cleared by detach. While it is null, inset events still pass through to the view but
         * reach no callback.
         */
        private InsetsCallback listener;

        public InsetsListener(InsetsCallback listener) {
            this.listener = listener;
        }

        public void attachTo(Activity activity) {
            // If the window is null, nothing is attached.
            final Window window = activity.getWindow();
            if (window != null) {
                attachTo(window.getDecorView());
            }
        }

        public void attachTo(View view) {
            // From R on, the callback runs from onProgress with the insets returned unchanged, so
            // it can fire many times while insets move. All releases also go through the view's
            // insets listener, which covers changes made without an animation.
            if (ZmOsUtils.isAtLeastR()) {
                ViewCompat.setWindowInsetsAnimationCallback(view,
                        new WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                            @Override
                            public WindowInsetsCompat onProgress(WindowInsetsCompat insets,
                            List<WindowInsetsAnimationCompat> runningAnimations) {
                                InsetsListener.notifyInsets(InsetsListener.this, insets);
                                return insets;
                            }
                        });
            }
            // This replaces any other apply-insets listener set on the view through ViewCompat.
            // The lambda keeps this object reachable from the view until another listener replaces
            // it.
            ViewCompat.setOnApplyWindowInsetsListener(view,
                    (v, insets) -> dispatchInsets(this, v, insets));
        }

        public void detach() {
            // Only the callback is dropped. The animation callback and the insets listener stay
            // set on the view and keep calling in, doing nothing.
            listener = null;
        }

        private WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
            // The callback is notified before the view applies the insets, so it always sees the incoming insets.
            notifyListener(insets);
            // Returning the view's default result keeps normal inset handling, such as
            // fitsSystemWindows padding, for the view.
            return ViewCompat.onApplyWindowInsets(v, insets);
        }

        /**
         * These static forwarders let the lambda and the anonymous callback in attachTo reach the
         * private instance methods. The listener argument must not be null.
         */
        public static WindowInsetsCompat dispatchInsets(InsetsListener listener, View v, WindowInsetsCompat insets) {
            return listener.applyInsets(v, insets);
        }

        public static void notifyInsets(InsetsListener listener, WindowInsetsCompat insets) {
            listener.notifyListener(insets);
        }

        private void notifyListener(WindowInsetsCompat insets) {
            if (listener != null) {
                listener.onInsetsChanged(insets);
            }
        }

        public interface InsetsCallback {
            void onInsetsChanged(WindowInsetsCompat insets);
        }
    }

    public static class ImmersiveMode {

        public static void enableImmersive(Window window) {
            // Content is fitted inside the bars again, and both the status and navigation bars are
            // shown.
            WindowCompat.setDecorFitsSystemWindows(window, true);
            final View decorView = window.getDecorView();
            final WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
            controller.show(WindowInsetsCompat.Type.systemBars());
            // Passing false gives light status bar icons, which read against a dark background.
            controller.setAppearanceLightStatusBars(false);
        }

        public static void enterFullscreen(Window window) {
            if (ZmOsUtils.isAtLeastP()) {
                final WindowManager.LayoutParams attributes = window.getAttributes();
                // Short-edges mode lets the window lay out into the cutout area along the short
                // edges of the screen.
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }

            WindowCompat.setDecorFitsSystemWindows(window, false);
            final View decorView = window.getDecorView();
            final WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
            controller.hide(WindowInsetsCompat.Type.systemBars());
            // Hidden bars come back only as transient overlays on a swipe and then hide again,
            // without changing the layout.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // FLAG_FULLSCREEN also hides the status bar through the older window flag, alongside
            // the controller call.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        public static void exitFullscreen(Window window) {
            if (ZmOsUtils.isAtLeastP()) {
                final WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }

            WindowCompat.setDecorFitsSystemWindows(window, false);
            final View decorView = window.getDecorView();
            final WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
            // The navigation bar stays hidden and the content runs under a transparent status bar:
            // the docs page's mode without its title bar (enableImmersive brings both bars back).
            controller.hide(WindowInsetsCompat.Type.navigationBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // Status bar icons are set dark exactly when UiUtils.isDarkMode returns false.
            controller.setAppearanceLightStatusBars(!UiUtils.isDarkMode());
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }
}
