/*
 * Finds the Activity behind any Context and reads its window, its decor view and the height left
 * for content. The module also builds themed contexts for views. findActivity unwraps chains of
 * ContextWrapper. getDecorViewGroup, getWindow and the Context overload of getVisibleContentHeight
 * all build on it, and they return null or -1 when no Activity can be reached.
 * wrapWithThemeOverlay reads a theme overlay from the view's attributes or its default style,
 * wraps the context in it, and then puts any android:theme from the same attributes on top.
 */
package us.zoom.prism.extension;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.ContextThemeWrapper;

import us.zoom.videomeetings.R;

public final class ContextUtils {
    public static final Context createThemedContext(Context context, int i) {
        return new ContextThemeWrapper(context, i);
    }

    /**
     * Unwraps with getBaseContext until it finds an Activity or a context that is not a wrapper. A
     * ContextThemeWrapper around an Activity yields that Activity, and an application context
     * yields null.
     */
    public static final Activity findActivity(Context context) {
        Context context2 = context;
        while (context2 instanceof ContextWrapper) {
            if (context2 instanceof Activity) {
                return (Activity) context2;
            }
            context2 = ((ContextWrapper) context2).getBaseContext();
        }
        return null;
    }

    public static final ViewGroup getDecorViewGroup(Context context) {
        Activity findActivity = findActivity(context);
        if (findActivity != null) {
            View decorView = findActivity.getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
                return (ViewGroup) decorView;
            }
            return null;
        }
        return null;
    }

    /**
     * The decor view must be a ViewGroup, or the cast throws. The result is the decor height minus
     * the height of every direct decor child that does not contain android.R.id.content. For
     * example, a decor of 2000 px with a 100 px sibling gives 1900.
     */
    public static final int getVisibleContentHeight(Activity activity) {
        boolean z;
        View decorView = activity.getWindow().getDecorView();
        ViewGroup viewGroup = (ViewGroup) decorView;
        int i2 = 0;
        for (int i3 = 0; i3 < viewGroup.getChildCount(); i3++) {
            View childAt = viewGroup.getChildAt(i3);
            View findViewById = childAt.findViewById(android.R.id.content);
            if (findViewById != null) {
                z = true;
            } else {
                z = false;
            }
            // children outside the content view (e.g. system bars) are subtracted
            if (!z) {
                i2 += childAt.getHeight();
            }
        }
        return viewGroup.getHeight() - i2;
    }

    public static final int getVisibleContentHeight(Context context) {
        Activity findActivity = findActivity(context);
        if (findActivity != null) {
            return getVisibleContentHeight(findActivity);
        }
        // -1 is returned when no Activity can be reached from the context.
        return -1;
    }

    private static final int getThemeAttr(Context context, AttributeSet attributeSet) {
        // getResourceId gives 0 when the attribute is absent. The TypedArray must be recycled
        // after reading.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.theme});
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    private static final int getThemeOverlayAttr(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Passing defStyleAttr and defStyleRes lets a default style supply the overlay when the
        // XML attributes do not.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.prismThemeOverlay}, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    public static final Window getWindow(Context context) {
        Activity findActivity = findActivity(context);
        if (findActivity != null) {
            return findActivity.getWindow();
        }
        return null;
    }

    public static final Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int themeOverlayAttr = getThemeOverlayAttr(context, attributeSet, defStyleAttr, defStyleRes);
        boolean z = false;
        // If the context is already a wrapper with this same overlay, it is not wrapped again.
        // This avoids stacking a new wrapper for every nested view.
        if ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayAttr) {
            z = true;
        }
        if (themeOverlayAttr == 0 || z) {
            return context;
        }
        ContextThemeWrapper themeContextWrapper = new ContextThemeWrapper(context, themeOverlayAttr);
        int themeAttr = getThemeAttr(context, attributeSet);
        if (themeAttr != 0) {
            // Applying with force set to true lets an explicit android:theme override values that
            // the overlay set.
            themeContextWrapper.getTheme().applyStyle(themeAttr, true);
        }
        return themeContextWrapper;
    }
}
