/*
 * Sets how an activity's window shows its system bars: light or dark icons, bar colors,
 * translucency, and the status bar height. Standard flags handle the navigation and status bars.
 * Dark status bar icons on two vendor builds are set through reflection on hidden fields and
 * methods, and setStatusBarDarkMode chooses which one. The color setters and
 * setTranslucentStatusBar flip the same two window flags in opposite directions, so whichever call
 * runs last wins.
 */
package us.zoom.libtools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * z selects the light navigation bar style, which means dark icons. i is a color resource id
     * that the activity resolves. Below Android Q the call does nothing.
     */
    public static void setNavigationBarStyle(Activity activity, boolean z, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = activity.getWindow();
            android.view.View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (z) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for bar colors.
            // Translucent status is cleared because it would override the color.
            window.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setNavigationBarColor(activity.getColor(i));
        }
    }


    // Meizu exposes dark status bar icons through hidden LayoutParams fields
    private static boolean setMeizuDarkStatusBarIcon(Activity activity, boolean z) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        boolean z2 = false;
        try {
            // If either field is absent, NoSuchFieldException jumps to the outer catch and the
            // method returns false.
            Field declaredField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field declaredField2 = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            try {
                LayoutParams layoutParams = window.getAttributes();
                z2 = true;
                declaredField.setAccessible(true);
                declaredField2.setAccessible(true);
                // The flag is a static constant, so it is read with null. meizuFlags is read from
                // this window's own parameters.
                int i = declaredField.getInt(null);
                int i2 = declaredField2.getInt(layoutParams);
                if (z) {
                    i2 |= i;
                } else {
                    i2 &= ~i;
                }
                declaredField2.setInt(layoutParams, i2);
                // The changed flags reach the window only when setAttributes pushes the updated
                // parameters.
                window.setAttributes(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
                z2 = false;
            } catch (Throwable th) {
                declaredField.setAccessible(false);
                declaredField2.setAccessible(false);
                throw th;
            }
            declaredField.setAccessible(false);
            declaredField2.setAccessible(false);
            return z2;
        } catch (NoSuchFieldException e2) {
            e2.printStackTrace();
        }
        return false;
    }

    // MIUI offers the dark status bar mode through a hidden Window method
    private static boolean setMiuiDarkStatusBar(Activity activity, boolean z) {
        Class<?> cls = activity.getWindow().getClass();
        try {
            int i = Class.forName("android.view.MiuiWindowManager$LayoutParams").getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            Method method = cls.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
            Window window = activity.getWindow();
            Object[] objArr = new Object[2];
            // setExtraFlags takes a value and a mask. With the flag as the mask, only that bit
            // changes: it is set when z is true and cleared otherwise.
            objArr[0] = Integer.valueOf(z ? i : 0);
            objArr[1] = Integer.valueOf(i);
            method.invoke(window, objArr);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setTranslucentStatusBar(Activity activity, boolean z) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        // This is the opposite of applyStatusBarColor. It turns on translucency and stops the
        // window drawing bar backgrounds, so the window's status bar color is not drawn.
        window.setFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS, LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return true;
    }

    public static int getStatusBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the resource is missing, so the method falls through to
            // the 25 dp default.
            if (identifier > 0) {
                return resources.getDimensionPixelSize(identifier);
            }
        } catch (Exception e) {
            // A failure is reported and also falls back to 25 dp.
            ErrorReporter.reportThrowable(e);
        }
        return UiUtils.dpToPxWithContext(context, 25.0f);
    }

    public static boolean setStatusBarDarkMode(Activity activity, boolean z) {
        if (activity == null) {
            return false;
        }
        // The getMiuiVersion check comes first, so a device reporting 4 or more never reaches the
        // isMeizu path. Other devices get false and nothing changes.
        if (PlatformUtils.getMiuiVersion() >= 4) {
            return setMiuiDarkStatusBar(activity, z);
        }
        if (PlatformUtils.isMeizu()) {
            return setMeizuDarkStatusBarIcon(activity, z);
        }
        return false;
    }

    public static void setStatusBarColor(Activity activity, boolean z, int i, boolean z2) {
        if (activity != null) {
            // i is a color resource id here, while applyStatusBarColor takes a color value that is
            // already resolved.
            applyStatusBarColor(activity, z, activity.getColor(i), z2);
        }
    }

    public static void applyStatusBarColor(Activity activity, boolean z, int i, boolean z2) {
        // When z2 is true nothing changes. z selects the light status bar style, which means dark
        // icons.
        if (!z2) {
            Window window = activity.getWindow();
            android.view.View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (z) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
            window.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(i);
        }
    }
}
