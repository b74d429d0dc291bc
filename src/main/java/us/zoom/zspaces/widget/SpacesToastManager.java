/*
 * Shows one transient toast at a time by adding a custom view straight into the activity's decor
 * FrameLayout, centred at the bottom, with a fade-and-grow entrance. A single shared instance
 * tracks the current view, its tag and a showing flag. While a toast is showing, a show with the
 * same tag is ignored and one with a different tag replaces it. Each show arms a 10-second
 * auto-dismiss. An attach-state listener clears the flag and cancels that timer whenever the view
 * leaves its window. The convenience overloads fall back to the front activity and to the pairing
 * tag.
 */
package us.zoom.zspaces.widget;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.drawable.ZMPrismRoundedDrawable;
import us.zoom.prism.dynamictheme.DynamicThemeHelper;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.SpacesZrHelper;

public class SpacesToastManager {

    public static final String TAG = "ZMSpacesToast";

    public static final String PAIRING_TOAST_TAG = "ZMSpacesToast_TOAST_TAG_PAIRING";
    private static final int TIMEOUT_MS = 10 * 1000;
    private static final SpacesToastManager INSTANCE = new SpacesToastManager();

    private final Handler handler = new Handler();
    private final Runnable dismissRunnable = this::dismiss;

    private WeakReference<ToastView> toastRef;
    private String currentTag;
    private boolean isShowing = false;


    private SpacesToastManager() {

    }

    public static synchronized SpacesToastManager getInstance() {
        return INSTANCE;
    }

    public void show(ZMActivity activity, CharSequence message, String tag) {
        // A null activity or an empty tag shows nothing and leaves the current state untouched;
        // this covers the front-activity overloads when there is no front activity.
        if (activity == null || StringUtils.isEmptyOrNull(tag)) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The toast is added with FrameLayout.LayoutParams, so the decor must be a FrameLayout.
        // Otherwise the call is logged and dropped before any state changes.
        if (!(decorView instanceof FrameLayout)) {
            LogHelper.error(TAG, "[show] cannot find DecorView");
            return;
        }
        Context context = decorView.getContext();
        // When replacing, dismiss removes the old view, and its detach listener resets isShowing
        // and cancels the timer. That is why the flag is set again only after this block.
        if (isShowing) {
            if (currentTag != null && currentTag.equals(tag)) {
                LogHelper.debug(TAG, "The same toast already shown");
                return;
            }
            dismiss();
        }
        isShowing = true;
        currentTag = tag;
        ToastView toastView = new ToastView(context);
        toastView.setMessage(message);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        // keep the toast clear of the system bars at the bottom
        int bottomMargin = toastView.getResources()
                .getDimensionPixelSize(R.dimen.zm_prism_toast_bottom_margin);
        // For example, with a bottomMargin of 16 px, a status bar of 24 px and a navigation bar of
        // 48 px, the left, top and right margins are 16 and the bottom margin is 48 + 24 + 16 =
        // 88.
        int barOffset = StatusBarUtils.getStatusBarHeight(context) + bottomMargin;
        int navigationBarHeight = toastView.getResources()
                .getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height);
        lp.setMargins(bottomMargin, bottomMargin, bottomMargin, navigationBarHeight + barOffset);

        ((FrameLayout) decorView).addView(toastView, lp);
        // The view starts at alpha 0 and half scale, then grows to full size and opacity over 400
        // ms.
        toastView.animateIn();
        toastView.setElevation(16f);
        // isShowing was already set above, so the flag does not depend on this listener seeing the
        // first attach.
        toastView.addOnAttachStateChangeListener(attachListener);
        LogHelper.debug(TAG, "show() called with: v = [" + toastView + "]"
                + ", toast added");
        toastRef = new WeakReference<>(toastView);
        // Removing before posting keeps one pending auto-dismiss, 10 * 1000 = 10000 ms after the
        // latest show.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, TIMEOUT_MS);
        if (AccessibilityUtils.isAccessibilityServiceEnabled(toastView.getContext())) {
            AccessibilityUtils.announceForAccessibilityInterrupt(toastView.contentView, message);
        }
    }

    public void show(CharSequence message, String tag) {
        show(SpacesZrHelper.getFrontActivity(), message, tag);
    }

    public void show(ZMActivity activity, CharSequence message) {
        show(activity, message, PAIRING_TOAST_TAG);
    }

    public void show(CharSequence message) {
        show(message, PAIRING_TOAST_TAG);
    }

    /**
     * One listener is shared by every ToastView. Detach clears only the flag and the timer,
     * leaving currentTag and toastRef set. After a detach, a show with the same tag therefore
     * displays again, and a show with a different tag calls dismiss, which resets those fields.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            LogHelper.debug(TAG, "onViewAttachedToWindow() called with: v = [" + v + "]"
                    + ", toast showed");
            isShowing = true;
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            LogHelper.debug(TAG, "onViewDetachedFromWindow() called with: v = [" + v + "]"
                    + ", toast dismissed");
            isShowing = false;
            handler.removeCallbacks(dismissRunnable);
        }
    };

    /**
     * Public, unlike the dialog manager's dismiss. Removing the view fires the detach listener,
     * which cancels any pending timeout. If the reference is already cleared, only the fields are
     * reset.
     */
    public void dismiss() {
        if (toastRef != null && toastRef.get() != null) {
            LogHelper.debug(TAG, "dismiss() " + toastRef.get());
            toastRef.get().removeFromParent();
        }
        toastRef = null;
        isShowing = false;
        currentTag = null;
    }


    /**
     * Inflates the toast layout into itself, keeps contentView as the target for accessibility
     * announcements, and builds a rounded, stroked background from theme colours.
     */
    private class ToastView extends ZMPrismConstraintLayout {

        public ZMPrismConstraintLayout contentView;
        private final TextView messageView;
        private FastOutSlowInInterpolator enterInterpolator = new FastOutSlowInInterpolator();

        public ToastView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.zm_spaces_toast, this);
            contentView = findViewById(R.id.contentView);
            messageView = findViewById(R.id.text);
            int padding = context.getResources()
                    .getDimensionPixelOffset(R.dimen.zm_prism_toast_horizontal_padding);
            // The horizontal padding dimension is applied to all four sides.
            setPadding(padding, padding, padding, padding);
            // background
            ZMPrismRoundedDrawable drawable = new ZMPrismRoundedDrawable();
            drawable.setCornerRadius(context.getResources()
                    .getDimension(R.dimen.dimension_control_radius_lg));
            int fillColor = DynamicThemeHelper.getInstance().getColor(context,
                    R.color.fill_fill_default);
            drawable.setFillColorValue(fillColor);
            int strokeColor = DynamicThemeHelper.getInstance().getColor(context,
                    R.color.border_border_subtle_neutral);
            drawable.setStrokeColorValue(strokeColor);
            drawable.setStrokeWidth(context.getResources()
                    .getDimension(R.dimen.dimension_control_stroke_md));
            // With clipping off, the stroke, the shadow from the elevation of 16 set in show, and
            // any child drawn past the bounds are not cut off.
            setClipChildren(false);
            setClipToOutline(false);
            setClipToPadding(false);
            setBackground(drawable);
        }

        public void animateIn() {

            setAlpha(0f);
            setScaleX(0.5f);
            setScaleY(0.5f);

            animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(400)
                    .setInterpolator(enterInterpolator)
                    .start();
        }

        /**
         * Does nothing when the parent is not a ViewGroup, so calling it on a view that is not
         * attached has no effect.
         */
        public void removeFromParent() {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this);
            }
        }


        public void setMessage(CharSequence message) {
            messageView.setText(message);
        }
    }
}
