/*
 * Static helpers for views, dialogs and windows. getViewBounds sums ancestor offsets to place a
 * view in its topmost ViewGroup's coordinates, while isDesktopMode and isTablet decide whether
 * tablet-style layout applies. isRapidClick and the visibility helpers keep their per-view state
 * in view tags rather than fields, so the same key must not be reused for other data.
 * createTabletDialog builds a bare dialog and passes its window to adjustWindowForTablet, which
 * sizes it as a centered, dimmed square.
 */
package us.zoom.libtools.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

public class AppUIUtils {
    private static final String TAG = "ZmAppUIUtils";

    private static final long FAST_CLICK_INTERVAL = 500;

    /**
     * Recurses up while the parent is a ViewGroup, adding each ancestor's left and top. A view at
     * left 10 inside a parent at left 100 ends at left 110.
     */
    public static Rect getViewBounds(View view) {
        Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        ViewParent parent = view.getParent();

        if (parent instanceof ViewGroup) {
            Rect parentRect = getViewBounds((ViewGroup) parent);
            rect.left += parentRect.left;
            rect.top += parentRect.top;
            rect.right += parentRect.left;
            rect.bottom += parentRect.top;

            Context context = view.getContext();
            // ViewPager pages sit side by side at multiples of the pager width, so the modulo
            // folds an off-screen page back. With the pager at left 0 and width 1080, a left of
            // 2200 becomes 40 and right becomes 40 plus the view width. The nonzero check avoids
            // division by zero before layout.
            if (parent instanceof ViewPager) {
                int parentWidth = parentRect.right - parentRect.left;
                if (rect.left >= parentWidth && parentWidth != 0) {
                    int width = rect.right - rect.left;
                    rect.left %= parentWidth;
                    rect.right = rect.left + width;
                }
            }
        }

        return rect;
    }

    /**
     * 判断是不是三星桌面模式
     */
    public static boolean isDesktopMode(Context context) {
        // 仅在三星设备上执行
        if (!DeviceUtils.isSamsung()) {
            return false;
        }
        if (context == null) {
            return false;
        }

        Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null) {
            return false;
        }

        boolean isDesktopMode = false;

        // Desktop mode holds when the instance field equals the class constant. Reading the static
        // constant ignores the object argument to getInt. Any reflection failure, such as a
        // missing field, leaves the result false.
        try {
            //反射获取semDesktopModeEnabled值
            Class c = configuration.getClass();
            Field f1 = c.getField("SEM_DESKTOP_MODE_ENABLED");
            int mode1 = f1.getInt(c);

            Field f2 = c.getField("semDesktopModeEnabled");
            int mode2 = f2.getInt(configuration);
            if (mode1 == mode2) {
                isDesktopMode = true;
            }
        } catch (Exception e) {
        }

        return isDesktopMode;
    }

    /**
     * Uses the 500 ms interval.
     */
    public static boolean isFastClick(View view) {
       return isRapidClick(view,FAST_CLICK_INTERVAL);
    }

    /**
     * 保存控件的原始可见性，
     * 可以通过{@link #getSavedVisibility} 获取保存的值
     */
    public static void saveVisibility(@NonNull View view) {
        view.setTag(R.id.zm_view_visibility_state, view.getVisibility());
    }

    /**
     * 获取保存的控件原始可见性，如果没有保存过，返回GONE。
     */
    public static int getSavedVisibility(@NonNull View view) {
        int saveVisibility = View.GONE;
        // The instanceof test covers both an unset tag and a tag of another type, falling back to
        // GONE.
        if (view.getTag(R.id.zm_view_visibility_state) instanceof Integer) {
            saveVisibility = (int) view.getTag(R.id.zm_view_visibility_state);
        }
        return saveVisibility;
    }

    /**
     * 平板模式Dialog处理
     */
    public static Dialog createTabletDialog(Context context, float maxWidth) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context,0);
        builder.hideTitle();
        // Top padding is zeroed with the title hidden and bottom padding with the buttons hidden,
        // so content reaches the dialog's edges.
        Rect insets = builder.contentPadding;
        insets.top = 0;
        builder.hideButtons();
        insets.bottom = 0;

        Dialog dialog = builder.create();

        adjustWindowForTablet(dialog.getWindow(), context, maxWidth);

        return dialog;
    }

    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        // Desktop mode counts as tablet before the UI mode is checked.
        if (isDesktopMode(context)) {
            return true;
        }
        return ResConfigurationUtils.isDeskUiMode(context);
    }

    public static boolean isRapidClick(View view, long intervalTime) {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the interval.
        long timestamp = SystemClock.elapsedRealtime();
        try {
            Object oTag = view.getTag(R.id.zm_last_click_time_flag);
            // The first click on a view only records its time and is never treated as rapid.
            if (oTag == null) {
                view.setTag(R.id.zm_last_click_time_flag, timestamp);
                return false;
            }
            long lastClickTime = (Long) oTag;
            boolean isFastClick = timestamp - lastClickTime < intervalTime;
            // The stored time moves only on accepted clicks, so the interval counts from the last
            // accepted click. With 500 ms, clicks at 0, 300 and 600 give false, true, false.
            if (!isFastClick) {
                view.setTag(R.id.zm_last_click_time_flag, timestamp);
            }
            return isFastClick;
        } catch (IllegalArgumentException e) {
            Intrinsics.throwIllegalArgument("ZmAppUIUtilsisFastClick:setTag");
        }
        return false;
    }

    /**
     * 调整平板模式下窗口的宽度位置，高度为 maxHeight * ratio
     */
    public static void adjustWindowForTabletWithRatio(Window window, Context context, float maxWidth, float ratio) {

        if (window == null) return;

        // This one value becomes the window width, and also its height unless a ratio applies.
        int maxHeight = UiUtils.getScaledSmallestWidthPx(context, maxWidth);

        LogHelper.log(TAG, BundleFactory.concat(maxHeight, "ajustWindowForTablet: maxHeight "), new Object[0]);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The dim amount takes effect only with FLAG_DIM_BEHIND, which is ORed in to keep existing
        // flags.
        lp.dimAmount = 0.6f;
        lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // A ratio of zero, a negative ratio or a tiny ratio leaves the full height. For maxHeight
        // 800 and ratio 0.75, the height is 600 and the width stays 800.
        if (ratio > 0.001) {
            lp.height = (int) (maxHeight * ratio);
        } else {
            lp.height = maxHeight;
        }

        lp.width = maxHeight;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Same sizing as adjustWindowForTabletWithRatio without a ratio, giving a square window.
     */
    public static void adjustWindowForTablet(Window window, Context context, float maxWidth) {
        if(window == null) return;

        int maxHeight = UiUtils.getScaledSmallestWidthPx(context, maxWidth);

        LogHelper.log(TAG, BundleFactory.concat(maxHeight, "ajustWindowForTablet: maxHeight "), new Object[0]);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.6f;
        lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.height = maxHeight;
        lp.width = maxHeight;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }
}
