package us.zoom.uicommon.utils;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

import us.zoom.libtools.utils.AccessibilityUtils;

/**
 * A snackbar in the app's look: made on a view with make(), styled through its setters (colours, an icon,
 * where it sits, an action), then shown. One shows at a time: dismiss() hides the one shown last.
 */
public class ZmSnackbarUtils {
    /** setMode's value that keeps the snackbar's own animation mode. */
    private static final int MODE_UNCHANGED = 2;

    @Nullable
    private static WeakReference<Snackbar> current;

    @NonNull
    private final Snackbar snackbar;
    private int gravity = -1;
    private int tabletMargin;
    @Nullable
    private int[] margins;

    private ZmSnackbarUtils(@NonNull Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /** A snackbar with the message on the view's screen (its content frame, or the view's root). */
    @NonNull
    public static ZmSnackbarUtils make(@NonNull View view, @Nullable CharSequence message) {
        return new ZmSnackbarUtils(Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_SHORT));
    }

    /** Hides the snackbar shown last, if it is still up. */
    public static void dismiss() {
        Snackbar shown = current == null ? null : current.get();
        if (shown != null) {
            shown.dismiss();
        }
        current = null;
    }

    @NonNull
    public ZmSnackbarUtils setBackgroundColor(int color) {
        snackbar.setBackgroundTint(color);
        return this;
    }

    @NonNull
    public ZmSnackbarUtils setMessageColor(int color) {
        snackbar.setTextColor(color);
        return this;
    }

    /** Gravity.TOP or Gravity.BOTTOM (or another gravity) of the snackbar on its screen. */
    @NonNull
    public ZmSnackbarUtils setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** How long it shows: Snackbar's LENGTH_ constants or milliseconds. */
    @NonNull
    public ZmSnackbarUtils setDuration(int duration) {
        snackbar.setDuration(duration);
        return this;
    }

    /** An icon before the message; none when null. */
    @NonNull
    public ZmSnackbarUtils setIcon(@Nullable Drawable icon) {
        TextView text = messageView();
        if (icon != null && icon.getBounds().isEmpty()) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        text.setCompoundDrawablesRelative(icon, null, null, null);
        text.setCompoundDrawablePadding(icon == null ? 0 : text.getPaddingStart());
        return this;
    }

    /** The space kept on each side of the snackbar on a tablet's wide screen. */
    public void setTabletMargin(int margin) {
        tabletMargin = margin;
    }

    @NonNull
    public ZmSnackbarUtils setAction(@Nullable CharSequence text, @Nullable View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        actionView().setVisibility(View.VISIBLE);
        return this;
    }

    public void setActionBackgroundColor(int color) {
        actionView().setBackgroundColor(color);
    }

    @NonNull
    public ZmSnackbarUtils setActionTextColor(int color) {
        snackbar.setActionTextColor(color);
        return this;
    }

    /** The action's text size, in pixels. */
    public void setActionTextSize(int size) {
        actionView().setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void hideAction() {
        actionView().setVisibility(View.GONE);
    }

    /** How it comes in and goes: Snackbar's ANIMATION_MODE_SLIDE (0) or ANIMATION_MODE_FADE (1); 2 keeps the current mode. */
    public void setMode(int mode) {
        if (mode != MODE_UNCHANGED) {
            snackbar.setAnimationMode(mode);
        }
    }

    public void setMargin(int left, int top, int right, int bottom) {
        margins = new int[] {left, top, right, bottom};
    }

    public void setPadding(int left, int top, int right, int bottom) {
        snackbar.getView().setPadding(left, top, right, bottom);
    }

    /**
     * Shows the snackbar where its gravity and margins put it; with announce, the announcement (or else the
     * message) is read out to the accessibility services.
     */
    public void show(boolean announce, @Nullable String announcement) {
        View view = snackbar.getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
            if (margins != null) {
                lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            if (tabletMargin > 0) {
                lp.leftMargin += tabletMargin;
                lp.rightMargin += tabletMargin;
            }
            if (gravity != -1 && lp instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) lp).gravity = gravity;
            } else if (gravity != -1 && lp instanceof CoordinatorLayout.LayoutParams) {
                ((CoordinatorLayout.LayoutParams) lp).gravity = gravity;
            }
            // The snackbar keeps the margins it is given with its layout parameters.
            view.setLayoutParams(lp);
        }
        snackbar.show();
        current = new WeakReference<>(snackbar);
        if (announce) {
            CharSequence text = announcement != null && announcement.length() > 0 ? announcement : messageView().getText();
            AccessibilityUtils.announceForAccessibility(view, text, false);
        }
    }

    @NonNull
    private TextView messageView() {
        return snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @NonNull
    private TextView actionView() {
        return snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
    }
}
