/*
 * Builds and shows small tip popups for SIP call screens. createTipPopup inflates the tip layout
 * chosen by PopStyle and sets its text, width and OK button. The show helpers then place the popup
 * either below an anchor or at window coordinates, and 1500 ms later they announce the text if the
 * popup is still up and an accessibility service is on. createPopupAtView derives those
 * coordinates from a host view, and the hold, unhold and no-license helpers build on it. The
 * warning, out-of-range and in-meeting helpers inflate their own layouts.
 */
package us.zoom.zphone.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.widget.popwindow.ZMPopupWindow;
import us.zoom.videomeetings.R;

public class SipPopUtils {

    /**
     * Source retention: the IntDef only lets tools check the style arguments.
     */
    @IntDef({PopStyle.TOP_MID, PopStyle.TOP_RIGHT, PopStyle.TOP_MID_WITHOUT_BUTTON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PopStyle {
        int TOP_MID = 1;
        int TOP_RIGHT = 2;
        int TOP_MID_WITHOUT_BUTTON = 3;
    }

    @Nullable
    public static ZMPopupWindow createTipPopup(@NonNull Context context, int width,
            final String text, @PopStyle int popStyle,
            PopupWindow.OnDismissListener listener) {
        if (context == null) {
            return null;
        }
        // TOP_MID_WITHOUT_BUTTON, and any value not listed, fall back to the top-mid layout; only
        // TOP_RIGHT selects another layout.
        int layoutId = R.layout.zm_sip_tips_top_mid;
        if (popStyle == PopStyle.TOP_MID) {
            layoutId = R.layout.zm_sip_tips_top_mid;
        } else if (popStyle == PopStyle.TOP_RIGHT) {
            layoutId = R.layout.zm_sip_tips_top_right;
        }

        final boolean hiddenOPButton = popStyle == PopStyle.TOP_MID_WITHOUT_BUTTON;

        View contentView = View.inflate(context, layoutId, null);
        ZMPopupWindow popupWindow = new ZMPopupWindow(context);
        popupWindow.setWithoutButton(hiddenOPButton);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        TextView tvMsg = contentView.findViewById(R.id.tv_title);
        tvMsg.setText(text);

        // The button is hidden for the no-button style. When it is shown, a click dismisses the
        // popup, which also fires the dismiss listener.
        final Button btnOK = contentView.findViewById(R.id.btnOK);
        btnOK.setVisibility(hiddenOPButton ? View.GONE : View.VISIBLE);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        if (listener != null) {
            popupWindow.setOnDismissListener(listener);
        }

        return popupWindow;
    }

    /**
     * Shows below the anchor, shifted by the offsets. The popup is not returned, so the caller
     * cannot dismiss it early.
     */
    public static void showPopupAsDropDown(@NonNull Context context, View anchor,
            int width, final String text, @PopStyle int popStyle,
            int offsetX, int offsetY, PopupWindow.OnDismissListener listener) {
        if (context == null) {
            return;
        }
        final ZMPopupWindow popupWindow =
                createTipPopup(context, width, text, popStyle, listener);
        if (popupWindow == null) {
            return;
        }
        popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        // If the popup was dismissed within 1500 ms, or no accessibility service is on, nothing is
        // announced.
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing() && AccessibilityUtils.isAccessibilityServiceEnabled(
                        popupWindow.getContentView().getContext())) {
                    AccessibilityUtils.announceForAccessibility(popupWindow.getContentView(), text, false);
                }
            }
        }, 1500);
    }

    @Nullable
    public static ZMPopupWindow showPopupAtLocation(@NonNull Context context,
            final View host, int width,
            final String text, @PopStyle int popStyle, int[] location,
            PopupWindow.OnDismissListener listener) {
        if (context == null) {
            return null;
        }
        final ZMPopupWindow popupWindow =
                createTipPopup(context, width, text, popStyle, listener);
        if (popupWindow == null) {
            return null;
        }
        // The popup is shown only when the context is an Activity. Otherwise null is returned,
        // just as when creation fails.
        if (!(context instanceof Activity)) {
            return null;
        }
        // With TOP|LEFT gravity on the decor view, location holds window x and y for the popup's
        // top-left corner, so the array needs at least two elements.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.TOP | Gravity.LEFT, location[0], location[1]);
        host.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing() && AccessibilityUtils.isAccessibilityServiceEnabled(
                        popupWindow.getContentView().getContext())) {
                    AccessibilityUtils.announceForAccessibility(popupWindow.getContentView(), text, false);
                }
            }
        }, 1500);

        return popupWindow;
    }

    public static ZMPopupWindow createPopupAtView(@NonNull Context context, final View host, int width,
            final String text, @PopStyle int popStyle,
            PopupWindow.OnDismissListener listener) {
        if (context == null) {
            return null;
        }
        if (host == null) {
            return null;
        }
        int[] location = new int[2];
        host.getLocationInWindow(location);
        // The popup is centred under the host and placed at 84% of its height. Example: a host at
        // (100,500) that is 200x100 px, with a 300 px popup, gives x = 100+100-150 = 50 and y =
        // 500+84 = 584.
        location[0] = location[0] + host.getWidth() / 2 - width / 2;
        int deltaY = (int) (host.getHeight() * 0.84f);
        location[1] = location[1] + deltaY;
        return showPopupAtLocation(context, host, width, text, popStyle, location, listener);
    }

    /**
     * The tip has no OK button and no dismiss listener, and its width comes from the popup
     * max-width dimension.
     */
    public static ZMPopupWindow createNoLicensePopup(@NonNull Context context, final View host) {
        if (context == null || host == null) {
            return null;
        }

        int popWidth = context.getResources()
                                     .getDimensionPixelSize(R.dimen.zm_popup_text_max_width);
        String text = context.getString(R.string.zm_sip_no_meeting_license_user_click_to_meeting_tip_315925);
        return createPopupAtView(context, host, popWidth, text, PopStyle.TOP_MID_WITHOUT_BUTTON, null);
    }

    /**
     * The popup is returned configured but not shown; the caller must position and show it.
     */
    public static ZMPopupWindow createEmergencyWarningPopup(@NonNull Context context, final View host) {
        if (context == null || host == null) {
            return null;
        }

        int width = context.getResources().getDimensionPixelSize(R.dimen.zm_sip_pop_width_large);
        View contentView = View.inflate(context, R.layout.zm_sip_no_emergency_call_warning_pop, null);
        ZMPopupWindow popupWindow = new ZMPopupWindow(context);
        popupWindow.setWithoutButton(false);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        return popupWindow;
    }


    /**
     * Like the emergency warning, this returns an unshown popup with its own layout and a large
     * width.
     */
    public static ZMPopupWindow createOutOfRangePopup(@NonNull Context context) {
        if (context == null) {
            return null;
        }

        int width = context.getResources().getDimensionPixelSize(R.dimen.zm_sip_pop_width_large);

        View contentView = View.inflate(context, R.layout.zm_sip_out_of_range_pop, null);
        ZMPopupWindow popupWindow = new ZMPopupWindow(context);
        popupWindow.setWithoutButton(false);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        return popupWindow;
    }

    // 暂停对方通话提示语
    public static void showHoldTips(Context context, View view, PopupWindow.OnDismissListener listener) {
        // The returned popup is discarded, and it appears only when the context is an Activity.
        createPopupAtView(context, view, context.getResources()
                        .getDimensionPixelSize(R.dimen.zm_sip_pop_width),
                context.getString(R.string.zm_sip_call_hold_pop_text_82852), SipPopUtils.PopStyle.TOP_MID,
                listener);
    }

    // 暂停后继续对方的提示
    public static void showUnholdTips(Context context, View view, PopupWindow.OnDismissListener listener) {
        // Same as the hold tip apart from the text, and again shown only for an Activity context.
        createPopupAtView(context, view, context.getResources()
                        .getDimensionPixelSize(R.dimen.zm_sip_pop_width),
                context.getString(R.string.zm_sip_unhold_tips_audio_inmeeting_108086), SipPopUtils.PopStyle.TOP_MID,
                listener);
    }

    // 会议中来电提示语
    public static void showIncomeMeetingTip(Context context, View view) {
        View contentView = View.inflate(context, R.layout.zm_sip_pop_up, null);
        TextView tvMsg = contentView.findViewById(R.id.tvMsg);
        tvMsg.setText(R.string.zm_sip_income_meeting_insip_audio_pop_108086);

        final ZMPopupWindow popupWindow = new ZMPopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Not focusable, so the underlying window keeps key input and focus while the tip is
        // visible.
        popupWindow.setFocusable(false);

        // Measuring first gives the height that the y position below subtracts before the popup is
        // shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int[] viewPos = new int[2];
        view.getLocationInWindow(viewPos);

        // RIGHT gravity makes x an inset of 20dp from the right edge. y sits above the view: with
        // view top 800px, popup height 100px and 12dp = 24px, y = 676.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT,
                UiUtils.dpToPxWithContext(context, 20.0f),
                viewPos[1] - contentView.getMeasuredHeight() -
                        UiUtils.dpToPxWithContext(context, 12.0f));
        // After 1500 ms the string resource is announced, but only if the popup is still showing
        // and accessibility is on.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing() && AccessibilityUtils.isAccessibilityServiceEnabled(
                        popupWindow.getContentView().getContext())) {
                    AccessibilityUtils.announceRes(
                            popupWindow.getContentView(),
                            R.string.zm_sip_income_meeting_insip_audio_pop_108086);
                }
            }
        }, 1500);
    }
}
