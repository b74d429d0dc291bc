/*
 * Shows and hides the on-screen keyboard for a view or an activity. There are two routes: the
 * InputMethodManager system service, and the view's WindowInsetsControllerCompat showing or hiding
 * the IME inset type. The controller is tried only when useWindowsIme is true and the view has
 * one; otherwise the manager is used. The methods taking a Context, and hideSoftInput(Activity),
 * return quietly on null inputs or a missing manager. The View-only methods expect a non-null
 * view.
 */
package us.zoom.libtools.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class SoftInputUtils {

    /**
     * Hides the keyboard through the decor view's window token with flags 0. A window that is not
     * attached yet has no token, so nothing happens.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        IBinder windowToken = decorView.getWindowToken();
        if (windowToken == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        hideSoftInputFromToken(inputMethodManager, windowToken, 0);
    }

    public static void showSoftInput(Context context, View view) {
        showSoftInput(context, view, 0);
    }

    public static void showSoftInput(Context context, View view, int flags) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, flags);
        }
    }

    public static void restartInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.restartInput(view);
        }
    }

    /**
     * Passes through showSoftInputInternal to showSoftInputView unchanged.
     */
    public static void showSoftInputOnView(View view, boolean useWindowsIme) {
        SoftInputUtils.showSoftInputInternal(view, useWindowsIme);
    }

    private static void showSoftInputInternal(View view, boolean useWindowsIme) {
        SoftInputUtils.showSoftInputView(view, useWindowsIme);
    }

    /**
     * Since useWindowsIme is true, the insets controller is tried first and the manager is the
     * fallback.
     */
    public static void hideSoftInputFromView(View view) {
        SoftInputUtils.hideSoftInputView(view, true);
    }

    /**
     * The view must not be null. Showing is posted to the view's queue, so it runs after the
     * current message, once the focus request has been handled.
     */
    public static void requestFocusAndShowSoftInput(View view, boolean useWindowsIme) {
        view.requestFocus();
        view.post(() -> showSoftInputView(view, useWindowsIme));
    }

    public static void showSoftInputWithFocus(View view) {
        SoftInputUtils.requestFocusAndShowSoftInput(view, true);
    }

    public static void showSoftInputView(View view, boolean useWindowsIme) {
        WindowInsetsControllerCompat controller;
        // prefer the window insets controller when one is available
        if (useWindowsIme && (controller = ViewCompat.getWindowInsetsController(view)) != null) {
            controller.show(WindowInsetsCompat.Type.ime());
            return;
        }
        InputMethodManager imm = SoftInputUtils.getInputMethodManager(view);
        if (imm != null) {
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            imm.showSoftInput(view, 1);
        }
    }

    public static void hideSoftInputView(View view, boolean useWindowsIme) {
        WindowInsetsControllerCompat controller;
        // prefer the window insets controller when one is available
        if (useWindowsIme && (controller = ViewCompat.getWindowInsetsController(view)) != null) {
            controller.hide(WindowInsetsCompat.Type.ime());
            return;
        }
        InputMethodManager imm = SoftInputUtils.getInputMethodManager(view);
        if (imm != null) {
            // The fallback hides through the view's own window token with no flags.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        SoftInputUtils.hideSoftInput(context, view, 0);
    }

    @Deprecated
    public static void hideSoftInput(Context context, View view, int flags) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            SoftInputUtils.hideSoftInputFromToken(imm, view.getWindowToken(), flags);
        }
    }

    /**
     * There is no null check on the manager, so callers in this class check it before calling.
     */
    public static void hideSoftInputFromToken(InputMethodManager inputMethodManager, IBinder windowToken, int flags) {
        inputMethodManager.hideSoftInputFromWindow(windowToken, flags);
    }

    /**
     * Uses the view's own context. The result may be null, which both callers check.
     */
    private static InputMethodManager getInputMethodManager(View view) {
        return view.getContext().getSystemService(InputMethodManager.class);
    }
}
