/*
 * Shows, hides and detects the soft keyboard. Showing and hiding both prefer an insets controller
 * built from the window the context resolves to, then fall back to the view's own controller. They
 * call InputMethodManager directly only when neither controller exists.
 */
package us.zoom.prism.utils;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import us.zoom.prism.extension.ContextUtils;

public final class KeyboardUtils {
    public static final int DEFAULT_VALUE = 0;
    public static final KeyboardUtils INSTANCE = new KeyboardUtils();

    private KeyboardUtils() {
    }

    public static void hideKeyboard(View view) {
        WindowInsetsControllerCompat controller;
        view.getClass();
        Context context = view.getContext();
        context.getClass();
        Window window = ContextUtils.getWindow(context);
        // Building the controller from the resolved window comes first; the return after hiding
        // keeps the InputMethodManager path from also running.
        if (window != null) {
            controller = new WindowInsetsControllerCompat(window, view);
        } else {
            controller = ViewCompat.getWindowInsetsController(view);
        }
        if (controller != null) {
            controller.hide(WindowInsetsCompat.Type.ime());
            return;
        }
        Object systemService = view.getContext().getSystemService("input_method");
        // If the input method service is null, getClass throws NullPointerException instead of
        // skipping the hide.
        systemService.getClass();
        ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isKeyboardVisible(Context context, int imeHeight) {
        context.getClass();
        View decorViewGroup = ContextUtils.getDecorViewGroup(context);
        if (decorViewGroup == null) {
            return false;
        }
        // Visible means the inset height exceeds a quarter of the decor height. With a 2000 px
        // decor the cutoff is 500, so 600 counts as visible and exactly 500 does not; without a
        // decor view the answer is false.
        return ((double) imeHeight) > ((double) decorViewGroup.getHeight()) * 0.25d;
    }

    public static void showKeyboard(View view) {
        WindowInsetsControllerCompat controller;
        view.getClass();
        Context context = view.getContext();
        context.getClass();
        Window window = ContextUtils.getWindow(context);
        if (window != null) {
            controller = new WindowInsetsControllerCompat(window, view);
        } else {
            controller = ViewCompat.getWindowInsetsController(view);
        }
        if (controller != null) {
            controller.show(8);
            return;
        }
        // This fallback asks InputMethodManager directly.
        Object systemService = view.getContext().getSystemService("input_method");
        systemService.getClass();
        ((InputMethodManager) systemService).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
