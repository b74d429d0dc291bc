/*
 * Displays a tip as a snackbar on the activity passed as event data, and falls back to a toast if
 * the snackbar is not shown. Every setting comes from a ShowTipsTask. The steps are: derive a
 * vertical offset, apply error styling, attach an action or a mode, set margins by gravity, then
 * show the snackbar. If the snackbar path throws or finds no content view, the toast is built from
 * the application context. Nothing happens at all when the event data is not a ZMActivity.
 */
package us.zoom.zphone.server;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.ZmSnackbarUtils;
import us.zoom.uicommon.widget.ToastCompat;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ui.SnackbarToast;

class ShowTipsEventAction extends EventTask {
    final ShowTipsTask task;
    public ShowTipsEventAction(ShowTipsTask task0) {
        super();
        this.task = task0;
    }
    @Override
    public void run(EventData eventData) {
        // The toast fallback reads this flag. It becomes true only after the snackbar's show call
        // returns without throwing.
        boolean showed = false;
        LogHelper.info("CmmSIPCallManager", "showTipsOnUI, EventAction.run");
        if (eventData instanceof ZMActivity) {
            // Dismisses any snackbar already on screen so that the new tip replaces it.
            ZmSnackbarUtils.dismiss();
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            int yOffset0 = task.yOffset;
            ZMActivity zmActivity = (ZMActivity) eventData;
            // An offset is derived only when the caller passed an offset of 0 or less and the
            // activity is an IM activity. Gravity 48 (Gravity.TOP) uses the title bar height.
            // Gravity 80 (Gravity.BOTTOM) on a phone uses the bottom tab bar height. For example,
            // yOffset 0 with TOP becomes the title bar height in pixels. BOTTOM on a tablet keeps
            // the passed value.
            if (yOffset0 <= 0 && service != null && service.isIMActivity(zmActivity)) {
                int gravity = task.gravity;
                if (gravity == 48) {
                    yOffset0 =
                            zmActivity.getResources().getDimensionPixelSize(R.dimen.zm_pt_titlebar_height_new_nav);
                } else if (gravity == 80 && !ZmDeviceUtils.isTabletNew(zmActivity)) {
                    yOffset0 =
                            zmActivity.getResources().getDimensionPixelSize(R.dimen.zm_home_page_bottom_tab_bar_height);
                }

            }
            // Starts as the task's icon. An error tip replaces it with the network-unavailable
            // drawable, sized as a square whose side is the medium font size in pixels.
            Drawable icon = task.icon;
            try {
                // Despite its name, textColor is passed to the snackbar as the background colour,
                // and txtColor as the message colour.
                int resId = R.color.zm_snackbar_info_bkg;
                int textColor = zmActivity.getResources().getColor(resId);
                int resId2 = R.color.zm_v2_alert_view_info_text;
                int txtColor = zmActivity.getResources().getColor(resId2);
                if (task.isError) {
                    int res20 = R.color.zm_snackbar_error_bkg;
                    textColor = zmActivity.getResources().getColor(res20);
                    int res21 = R.color.zm_v2_alert_view_warning_text;
                    txtColor = zmActivity.getResources().getColor(res21);
                    int res22 = R.drawable.zm_ic_network_unavailable;
                    icon = zmActivity.getResources().getDrawable(res22);
                    int sizeRes = R.dimen.zm_font_size_medium;
                    int sizeDim = zmActivity.getResources().getDimensionPixelSize(sizeRes);
                    icon.setBounds(0, 0, sizeDim, sizeDim);
                }

                View decorView = zmActivity.getWindow().getDecorView();
                int androidContentId = android.R.id.content;
                View supportView = decorView.findViewById(androidContentId);

                // A top tip with no offset is anchored to the root view instead of the content
                // view. The status bar padding added below keeps its text clear. A missing content
                // view makes this step throw, and the catch then falls through to the toast.
                if (task.gravity == 48 && yOffset0 <= 0) {
                    supportView = supportView.getRootView();
                }

                if (supportView != null) {
                    ZmSnackbarUtils snackUtils = ZmSnackbarUtils.make(supportView, task.message)
                            .setBackgroundColor(textColor)
                            .setMessageColor(txtColor)
                            .setGravity(task.gravity)
                            .setDuration(task.duration)
                            .setIcon(icon);

                    // The tablet margin applies only to IM activities on tablets.
                    if (service != null && service.isIMActivity(zmActivity)
                            && ZmDeviceUtils.isTabletNew(zmActivity)) {
                        snackUtils.setTabletMargin(task.tabletMargin);
                    }

                    // An action appears only when both its text and its listener are non-null. It
                    // gets a transparent background. Its text uses the info background colour on
                    // error tips and the info text colour otherwise.
                    if (task.actionText != null && task.actionListener != null) {
                        snackUtils.setAction(task.actionText, task.actionListener)
                                .setActionBackgroundColor(zmActivity.getResources()
                                        .getColor(R.color.zm_transparent));
                        int color = task.isError ?
                                zmActivity.getResources().getColor(
                                        R.color.zm_snackbar_info_bkg)
                                : zmActivity.getResources().getColor(
                                        R.color.zm_v2_alert_view_info_text);
                        snackUtils.setActionTextColor(color)
                                .setActionTextSize(zmActivity.getResources().getDimensionPixelSize(
                                        R.dimen.zm_ui_kit_text_size_13sp));
                    } else {
                        snackUtils.hideAction();
                        // Mode is applied only when there is no action, and a value of 2 is never
                        // forwarded.
                        if (task.mode != 2) {
                            snackUtils.setMode(task.mode);
                        }
                    }

                    int gravity = task.gravity;
                    // For TOP, the offset becomes the top margin, and with no offset the status
                    // bar height is added as top padding. For BOTTOM, the offset becomes the
                    // bottom margin. Any other gravity gets no margin.
                    if (gravity == 48) {
                        snackUtils.setMargin(0, yOffset0, 0, 0);
                        if (yOffset0 <= 0) {
                            int statusBarHeight = StatusBarUtils
                                    .getStatusBarHeight(zmActivity);
                            snackUtils.setPadding(0, statusBarHeight, 0, 0);
                        }
                    } else if (gravity == 80) {
                        snackUtils.setMargin(0, 0, 0, yOffset0);
                    }

                    // The second argument to show is the message with spaces inserted between its
                    // digits. The visible text is still the original message.
                    String s = String.valueOf(AccessibilityUtils
                            .insertSpacesBetweenDigits(task.message));
                    snackUtils.show(true, s);
                    showed = true;
                }
            } catch (Exception e) {
                LogHelper.error("CmmSIPCallManager", e, "[showTipOnUI]");
            }

            // fall back to a toast when the snackbar could not be shown
            if (!showed) {
                Toast toast = null;
                try {
                    // The toast uses the application context, so it does not depend on the
                    // activity's views.
                    Context cxt = ZmBaseApplication.getAppContext();
                    if (cxt != null) {
                        CharSequence message = task.message;

                        toast = task.isError ?
                                SnackbarToast.makeErrorToast(cxt, message, icon, task.duration) :
                                SnackbarToast.makeInfoToast(cxt, message, icon, task.duration);
                    }
                    if (toast != null) {
                        // Gravity and offset are set on the toast only below Android 11 (R). On
                        // newer versions the toast keeps its default position.
                        if (!ZmOsUtils.isAtLeastR()) {
                            toast.setGravity(task.gravity, 0, yOffset0);
                        }
                        ToastCompat.wrap(toast);
                        toast.show();
                    }
                } catch (Exception e) {
                    LogHelper.error("CmmSIPCallManager",
                            e,
                            "[showTipOnUI]SnackbarToast.show");
                }
            }
        }
    }
}
