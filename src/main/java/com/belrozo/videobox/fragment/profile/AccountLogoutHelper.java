/*
 * Static helpers for signing out and switching accounts. showLogoutDialog picks its confirmation
 * text from the number of active SIP calls, a running clips process or a common-area login. On
 * confirm it runs an optional clips stop, then logout, either directly or through the SIP opt-out
 * dialog. logout overwrites the stored account values, starts LogoutHandler, saves the tab to
 * reopen, signs out of Intune for that vendor and sets loggedOut. showSwitchAccountDialog may
 * block a switch while a meeting process runs, asks first when clips are running, and otherwise
 * opens SwitchAccountActivity with a slide transition.
 */
package com.belrozo.videobox.fragment.profile;

import android.content.DialogInterface;

import com.belrozo.videobox.AccountPrefStore;
import com.belrozo.videobox.SwitchAccountActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.LogoutHandler;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.ZMAppPropDataHelper;
import com.belrozo.videobox.utils.AnimationUtils2;
import com.belrozo.videobox.utils.VendorUtils;

import com.belrozo.videobox.utils.BusinessUtils;

import us.zoom.intunelib.ZmIntuneLoginManager;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.bridge.ServiceBridge;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneServerUtil;

public class AccountLogoutHelper {
    private static final String TAG = "MyProfileFragment";
    /**
     * Set to true at the end of logout; nothing in this class clears it.
     */
    public static boolean loggedOut;

    /**
     * Holds only static members, so no instances are made.
     */
    private AccountLogoutHelper() {

    }

    public static void showLogoutDialog(ZMActivity activity) {
        IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        // A missing sign service leaves loginApp null, which skips the common-area branch below.
        LoginApp loginApp = zmSignService == null ? null : zmSignService.getLoginApp();
        String warning = null;
        String content = null;
        String negativeText = null;
        String positiveText = null;
        Runnable positiveAction = null;
        // One call gives the single-call text, two or more the multi-call text, and zero falls
        // through to the clips, common-area and plain checks in that order.
        int callCount = CmmSIPCallManager.getInstance().callCount();
        if (callCount == 1) {
            warning = activity.getString(R.string.zm_sip_incall_logout_dialog_title_85332);
            content = activity.getString(R.string.zm_sip_incall_logout_dialog_msg_85332);
            negativeText = activity.getString(R.string.zm_btn_cancel);
            positiveText = activity.getString(R.string.zm_btn_end_call);
        } else if (callCount > 1) {
            warning = activity.getString(R.string.zm_sip_incall_multi_logout_dialog_title_85332);
            content = activity.getString(R.string.zm_sip_incall_multi_logout_dialog_msg_85332);
            negativeText = activity.getString(R.string.zm_btn_cancel);
            positiveText = activity.getString(R.string.zm_btn_end_call);
        } else {
            if (VideoBoxApplication.getNonNullSelfInstance().isZClipsProcessRunning()) {
                warning = activity.getString(R.string.zm_alert_logout_while_clips_running_title_549633);
                content = activity.getString(R.string.zm_alert_logout_while_clips_running_message_549633);
                negativeText = activity.getString(R.string.zm_alert_logout_while_clips_running_cancel_btn_549633);
                positiveText = activity.getString(R.string.zm_alert_logout_while_clips_running_confirm_btn_549633);
                // Only this branch sets a positive action, so clips are stopped before logout
                // starts.
                positiveAction = new Runnable() {
                    @Override
                    public void run() {
                        VideoBoxApplication.getNonNullSelfInstance().stopZClipsWithCleanUp(false);
                    }
                };
            } else if (loginApp != null && loginApp.isCommonArea()) {
                // The common-area prompt has a message but no title; warning stays null.
                content = activity.getString(R.string.zm_sign_out_common_area_alert_556066);
                negativeText = activity.getString(R.string.zm_btn_cancel);
                positiveText = activity.getString(R.string.zm_btn_continue);
            } else {
                // The plain prompt has a title but no message, with Yes/No buttons.
                warning = activity.getString(R.string.zm_alert_logout_169686);
                negativeText = activity.getString(R.string.zm_btn_no);
                positiveText = activity.getString(R.string.zm_btn_yes);
            }
        }

        // positiveAction is reassigned above, so the anonymous listener needs this final copy to
        // capture it.
        final Runnable finalPositiveAction = positiveAction;
        new CommonAlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(warning)
                .setMessage(content)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finalPositiveAction != null) {
                            finalPositiveAction.run();
                        }
                        // With SIP calling enabled, logout runs only from the runnable handed to
                        // showOptOutDialog.
                        if (PhoneServerUtil.isSipCallEnabled()) {
                            CmmSIPCallManager.getInstance().showOptOutDialog(activity, new Runnable() {
                                @Override
                                public void run() {
                                    logout(activity);
                                }
                            });
                        } else {
                            logout(activity);
                        }
                    }
                })
                .create()
                .show();
    }

    public static void logout(ZMActivity activity) {
        // peekInstance can return null; a fresh store is made so the save below still happens.
        AccountPrefStore prefUtil = AccountPrefStore.peekInstance();

        if (prefUtil == null) {
            prefUtil = new AccountPrefStore();
        }

        // Stored account values are overwritten with empty strings before the logout starts.
        prefUtil.save("", "");

        LogoutHandler.getInstance().startLogout(activity, null, 2);

        // Remember the selected tab, falling back to the default home tab
        String currentTabTag = PreferenceUtil.readStringValue("im_view_first_tab", "");
        // With nothing stored, a tablet gets "TabletTabHome" and a phone gets "Meetings".
        if (StringUtils.isEmptyOrNull(currentTabTag)) {
            currentTabTag = ZmDeviceUtils.isTabletNew(activity) ? "TabletTabHome" : "Meetings";
        }
        ZMAppPropDataHelper.getInstance().setStringValue("android.prop.key.im.view.user.selected.tab", currentTabTag);

        if (VendorUtils.isVendor("intune")) {
            ZmIntuneLoginManager.getInstance().doLogout();
        }

        // Set last, after the logout has been started and the tab saved.
        loggedOut = true;
    }

    // start to switch account screen
    public static void switchAccount(ZMActivity activity, boolean isLogout) {
        // Used by the clips confirmation path; it opens the same screen as the direct path.
        openSwitchAccountScreen(activity, isLogout);
    }

    private static void openSwitchAccountScreen(ZMActivity activity, boolean isLogout) {
        // isLogout only chooses the title resource; the other arguments are fixed.
        SwitchAccountActivity.show(activity,
                isLogout ? R.string.zm_btn_signout : R.string.zm_btn_switch_account, true, -1);

        // Called after the screen is started so its entrance uses the slide-in-right and
        // slide-out-left animations.
        AnimationUtils2.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    public static void showSwitchAccountDialog(final ZMActivity activity, boolean isLogout) {

        // Switching account is not allowed while a meeting process is running
        if (!isLogout && BusinessUtils.isSwitchAccountRestricted()) {
            VideoBoxApplication videoBoxApp = VideoBoxApplication.getNonNullSelfInstance();
            if (videoBoxApp.isConfProcessRunning()) {
                new CommonAlertDialog.Builder(activity)
                        .setTitle(R.string.zm_signin_unable_switch_account_title_546560)
                        .setMessage(R.string.zm_signin_unable_switch_account_desc_546560)
                        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create()
                        .show();
                // After the info dialog nothing else runs: no tracking and no clips check.
                return;
            }
        }

        // Logged before any clips prompt, so it is recorded even if the user then cancels;
        // isLogout picks the last code.
        ZmPTApp.getInstance().getCommonApp().trackingSigninInteract(67, 68, 2, 34, isLogout ? 305 : 304);
        // Each of the four strings below uses the logout variant when isLogout is true and the
        // switch variant otherwise.
        if (VideoBoxApplication.getNonNullSelfInstance().isZClipsProcessRunning()) {
            String title = activity.getString(
                    isLogout ? R.string.zm_alert_logout_while_clips_running_title_549633 :
                            R.string.zm_alert_switch_account_while_clips_running_title_549633);
            String content = activity.getString(
                    isLogout ? R.string.zm_alert_logout_while_clips_running_message_549633 :
                            R.string.zm_alert_switch_account_while_clips_running_message_549633);
            String negativeText = activity.getString(
                    isLogout ? R.string.zm_alert_logout_while_clips_running_cancel_btn_549633 :
                            R.string.zm_alert_switch_account_while_clips_running_cancel_btn_549633);
            String positiveText = activity.getString(
                    isLogout ? R.string.zm_alert_logout_while_clips_running_confirm_btn_549633 :
                            R.string.zm_alert_switch_account_while_clips_running_confirm_btn_549633);
            new CommonAlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(title)
                    .setMessage(content)
                    .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Clips are stopped before the switch screen opens.
                            VideoBoxApplication.getNonNullSelfInstance().stopZClipsWithCleanUp(false);
                            switchAccount(activity, isLogout);
                        }
                    })
                    .create()
                    .show();
        } else {
            // No clips running, so the screen opens without confirmation.
            openSwitchAccountScreen(activity, isLogout);
        }
    }

}
