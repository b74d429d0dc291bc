package us.zoom.libtools.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import unnamed.CallbackRouter;
import unnamed.av0;
import unnamed.be6;
import unnamed.ce6;
import unnamed.ck6;
import unnamed.ho7;
import unnamed.ke6;
import unnamed.lo7;
import unnamed.nb1;
import unnamed.r3;
import unnamed.rk6;
import unnamed.sk6;
import unnamed.uj6;
import unnamed.uk6;
import unnamed.vk6;
import unnamed.xh3;

public final class WindowInsetsUtils {

    /**
     * 获取刘海和statusbar高度最大值
     */
    public static int maxInsetHeight(View view) {
        // Both insets are read from the same view, so the result is the taller of the system-bar
        // inset and the cutout height, or 0 when the view has no root insets.
        return Math.max(StatusBarInsets.systemBarsHeight(view), CutoutInsets.cutoutHeight(view));
    }

    /**
     * 获取刘海和statusbar高度最大值
     */
    public static int maxInsetHeight(rk6 insets) {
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
            // A null window changes nothing and reports the IME as hidden.
            if (window == null) {
                return false;
            }

            final View decorView = window.getDecorView();
            final xh3 insetsController
                    = new xh3(decorView);

            // The same three-way choice by SDK level appears in ImmersiveMode. Change all copies
            // together so every path builds the same controller type.
            lo7 controller;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                controller = new vk6(window, insetsController);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                controller = new uk6(window, insetsController);
            } else {
                controller = new sk6(window, insetsController);
            }

            // The return value always matches this check, so callers can use it as the IME state.
            boolean isImeVisible = isImeVisible(window);
            if (isImeVisible) {
                // ime visible
                controller.f(2);
                ho7.b(window, true);
                window.setStatusBarColor(statusBarBgColor);
                return true;
            } else {
                controller.a(2);
                ho7.b(window, false);
                window.setStatusBarColor(Color.TRANSPARENT);
                return false;
            }
        }

        public static boolean isImeVisible(rk6 insets) {
            return insets.a.q(8);
        }

        public static boolean isImeVisible(Window window) {
            if (window == null) {
                return false;
            }
            final View decorView = window.getDecorView();
            final rk6 rootWindowInsetsCompat
                    = ce6.a(decorView);
            // A view not yet attached to a window can have no root insets. That case counts as
            // hidden.
            if (rootWindowInsetsCompat == null) {
                return false;
            }
            return isImeVisible(rootWindowInsetsCompat);
        }

        public static int imeHeight(View view) {
            final rk6 rootWindowInsetsCompat
                    = ce6.a(view);
            if (rootWindowInsetsCompat == null) {
                return 0;
            }
            return imeHeight(rootWindowInsetsCompat);
        }

        public static int imeHeight(rk6 insets) {
            // Math.abs keeps the height non-negative whatever the order of the two fields.
            return Math.abs(insets.a.g(8).d - insets.a.g(8).b);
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
        public static int systemBarsHeight(rk6 insets) {
            return Math.abs(insets.a.g(1).d - insets.a.g(1).b);
        }

        /**
         * 约=statusBar高度
         *
         * @return 系统状态栏高度
         */
        public static int systemBarsHeight(View view) {
            // A null root insets object, as before the view is attached, gives 0 instead of
            // failing.
            final rk6 rootWindowInsetsCompat = ce6.a(view);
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
        public static int cutoutHeight(rk6 insets) {
            // No cutout gives 0.
            final nb1 cutout = insets.a.f();
            if (cutout == null) {
                return 0;
            }
            final int safeTopHeight;
            // Below P the safe top is taken as 0, so the result is just the absolute value of
            // cutout.a().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                safeTopHeight = av0.j(cutout.a);
            } else {
                safeTopHeight = 0;
            }
            return Math.abs(safeTopHeight - cutout.a());
        }

        /**
         * 刘海高度
         */
        public static int cutoutHeight(View view) {
            final rk6 rootWindowInsetsCompat = ce6.a(view);
            if (rootWindowInsetsCompat == null) {
                return 0;
            }
            return cutoutHeight(rootWindowInsetsCompat);
        }
    }

    public static class NavigationBarInsets {

        public static int navigationBarHeight(rk6 insets) {
            return Math.abs(insets.a.g(2).d - insets.a.g(2).b);
        }

        public static int navigationBarHeight(View view) {
            final rk6 rootWindowInsetsCompat = ce6.a(view);
            if (rootWindowInsetsCompat == null) {
                return 0;
            }
            return navigationBarHeight(rootWindowInsetsCompat);
        }
    }

    public static class InsetsListener {

        private InsetsCallback listener;

        public InsetsListener(InsetsCallback listener) {
            this.listener = listener;
        }

        public void attachTo(Activity activity) {
            final Window window = activity.getWindow();
            if (window != null) {
                attachTo(window.getDecorView());
            }
        }

        public void attachTo(View view) {
            // From R on, the callback runs from onProgress with the insets returned unchanged, so
            // it can fire many times while insets move. Older releases go through CallbackRouter.
            if (ZmOsUtils.isAtLeastR()) {
                ck6.a(view,
                        new uj6(0) {
                            @Override
                            public rk6 onProgress(rk6 insets,
                            List<ck6> runningAnimations) {
                                InsetsListener.notifyInsets(InsetsListener.this, insets);
                                return insets;
                            }
                        });
            } else {
                be6.l(view,
                        new CallbackRouter(this, (byte) 23));
            }
        }

        /**
         * This only clears the callback. The view keeps its registration, and later events are
         * dropped by the null check in notifyListener.
         */
        public void detach() {
            listener = null;
        }

        private rk6 applyInsets(View v, rk6 insets) {
            // The callback is notified before ke6.n runs, so it always sees the incoming insets.
            notifyListener(insets);
            return ke6.n(v, insets);
        }

        public static rk6 dispatchInsets(InsetsListener listener, View v, rk6 insets) {
            return listener.applyInsets(v, insets);
        }

        public static void notifyInsets(InsetsListener listener, rk6 insets) {
            listener.notifyListener(insets);
        }

        private void notifyListener(rk6 insets) {
            if (listener != null) {
                listener.onInsetsChanged(insets);
            }
        }

        public interface InsetsCallback {
            void onInsetsChanged(rk6 insets);
        }
    }

    public static class ImmersiveMode {

        /**
         * The window is not null-checked here, unlike applyStatusBarStyle.
         */
        public static void enableImmersive(Window window) {
            ho7.b(window, true);
            final View decorView = window.getDecorView();
            final xh3 insetsController = new xh3(decorView);
            lo7 controller;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                controller = new vk6(window, insetsController);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                controller = new uk6(window, insetsController);
            } else {
                controller = new sk6(window, insetsController);
            }
            controller.f(519);
            controller.d(false);
        }

        public static void enterFullscreen(Window window) {
            // getAttributes is edited in place and then passed to setAttributes, so the change
            // reaches the window.
            if (ZmOsUtils.isAtLeastP()) {
                final WindowManager.LayoutParams attributes = window.getAttributes();
                r3.r(attributes);
                window.setAttributes(attributes);
            }

            ho7.b(window, false);
            final View decorView = window.getDecorView();
            final xh3 insetsController = new xh3(decorView);
            lo7 controller;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                controller = new vk6(window, insetsController);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                controller = new uk6(window, insetsController);
            } else {
                controller = new sk6(window, insetsController);
            }
            controller.a(519);
            controller.e();
            // FLAG_FULLSCREEN is set last, after the controller calls.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        public static void exitFullscreen(Window window) {
            if (ZmOsUtils.isAtLeastP()) {
                final WindowManager.LayoutParams attributes = window.getAttributes();
                r3.r(attributes);
                window.setAttributes(attributes);
            }

            ho7.b(window, false);
            final View decorView = window.getDecorView();
            final xh3 insetsController = new xh3(decorView);
            lo7 controller;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                controller = new vk6(window, insetsController);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                controller = new uk6(window, insetsController);
            } else {
                controller = new sk6(window, insetsController);
            }
            controller.a(2);
            controller.e();
            // The argument is true only when the UI is not in dark mode.
            controller.d(!UiUtils.isDarkMode());
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }
}
