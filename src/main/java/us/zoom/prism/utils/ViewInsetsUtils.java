/*
 * Converts between pixel and density units, maps integer mode codes to PorterDuff modes, and reads
 * keyboard and navigation bar sizes. The size readers find the decor view through the context or
 * take a given view, then use root window insets or the visible display frame. Each returns 0
 * instead of failing when the decor view or the insets are unavailable. getImeHeight and
 * getNavigationBarHeight also log an error under TAG when no decor view is found.
 */
package us.zoom.prism.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import us.zoom.prism.extension.ContextUtils;
import us.zoom.prism.log.PrismLog;

public final class ViewInsetsUtils {
    private static final String TAG = "ZMPrismViewUtils";

    public static final ViewInsetsUtils INSTANCE = new ViewInsetsUtils();
    public static final int DEFAULT_VALUE = 0;

    private ViewInsetsUtils() {
    }

    public static PorterDuff.Mode toPorterDuffMode(int mode, PorterDuff.Mode defaultMode) {
        defaultMode.getClass();
        // Codes 3, 5 and 9 map to SRC_OVER, SRC_IN and SRC_ATOP, and codes 14 to 16 map to
        // MULTIPLY, SCREEN and ADD; any other code, such as 7, returns defaultMode.
        if (mode != 3) {
            if (mode != 5) {
                if (mode != 9) {
                    switch (mode) {
                        case 14:
                            return PorterDuff.Mode.MULTIPLY;
                        case 15:
                            return PorterDuff.Mode.SCREEN;
                        case 16:
                            return PorterDuff.Mode.ADD;
                        default:
                            return defaultMode;
                    }
                }
                return PorterDuff.Mode.SRC_ATOP;
            }
            return PorterDuff.Mode.SRC_IN;
        }
        return PorterDuff.Mode.SRC_OVER;
    }

    public static int getImeHeight(Context context) {
        context.getClass();
        View decorViewGroup = ContextUtils.getDecorViewGroup(context);
        if (decorViewGroup == null) {
            PrismLog.error(TAG, "[getIMEHeight] cannot find decor view.");
            return 0;
        }
        WindowInsets rootWindowInsets = decorViewGroup.getRootWindowInsets();
        // Root insets are null while the decor view is not attached, and only the bottom inset is
        // reported as the height.
        if (rootWindowInsets != null) {
            Insets insets = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets).getInsets(WindowInsetsCompat.Type.ime());
            return insets.bottom;
        }
        return 0;
    }

    public static int getImeHeightOfView(View view) {
        WindowInsetsCompat insetsWrapper;
        Insets insets;
        view.getClass();
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // Missing root insets and a missing insets result both lead to 0; otherwise only the
        // bottom edge counts.
        if (rootWindowInsets != null) {
            insetsWrapper = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets);
        } else {
            insetsWrapper = null;
        }
        if (insetsWrapper != null) {
            insets = insetsWrapper.getInsets(8);
        } else {
            insets = null;
        }
        if (insets != null) {
            return insets.bottom;
        }
        return 0;
    }

    public static int getKeyboardHeight(Context context) {
        context.getClass();
        View decorViewGroup = ContextUtils.getDecorViewGroup(context);
        if (decorViewGroup == null) {
            return 0;
        }
        Rect rect = new Rect();
        decorViewGroup.getWindowVisibleDisplayFrame(rect);
        // The height is what the visible frame loses at the bottom: a 2400 px decor whose visible
        // frame ends at 1600 gives 800.
        return decorViewGroup.getHeight() - rect.bottom;
    }

    public static int getNavigationBarHeight(Context context) {
        context.getClass();
        ViewGroup decorViewGroup = ContextUtils.getDecorViewGroup(context);
        if (decorViewGroup == null) {
            PrismLog.error(TAG, "[getNavigationBarHeight] cannot find decor view.");
            return 0;
        }
        // Delegates to the view-based reader, so the decor view's root insets decide the result.
        return getNavigationBarHeightOfView((View) decorViewGroup);
    }

    public static int getNavigationBarHeightOfView(View view) {
        WindowInsetsCompat insetsWrapper;
        view.getClass();
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets != null) {
            insetsWrapper = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets);
        } else {
            insetsWrapper = null;
        }
        // 2 is the navigation bar insets type
        Insets insets = insetsWrapper != null ? insetsWrapper.getInsets(2) : null;
        if (insets != null) {
            return insets.bottom;
        }
        return 0;
    }

    public static float pxToDp(Context context, int pixels) {
        context.getClass();
        // The division is done in float, so 44 px at density 2.75 gives 16.0 dp rather than a
        // truncated integer.
        return pixels / context.getResources().getDisplayMetrics().density;
    }

    public static float pxToSp(Context context, int pixels) {
        context.getClass();
        // Divides by scaledDensity instead of density, so the result also follows the user's font
        // scale.
        return pixels / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int dpToPx(Context context, float dp) {
        context.getClass();
        // Adding 0.5 before the cast rounds positive results to the nearest integer: 10 dp at
        // density 2.75 is 27.5, which becomes 28. Negative results are truncated toward zero
        // instead, so -1 dp at density 2 gives -1.
        return (int)((context.getResources().getDisplayMetrics().density * dp) + 0.5d);
    }

    public static int spToPxInt(Context context, float sp) {
        context.getClass();
        // Rounds the same way as dpToPx, but in float arithmetic and with scaledDensity, so 10 sp
        // at a scaledDensity of 3 gives 30.
        return (int)((context.getResources().getDisplayMetrics().scaledDensity * sp) + 0.5f);
    }
}
