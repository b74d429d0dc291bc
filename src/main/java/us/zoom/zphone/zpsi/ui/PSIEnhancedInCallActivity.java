/*
 * Extends the in-call screen so one panel item turns the current phone call into a meeting with
 * the contact whose phone number matches the peer. Clicking that item opens a confirmation dialog.
 * Choosing continue disables CallServiceManager and reaches startVideoCall through the static
 * launchVideoCall. startVideoCall starts the conference through IMainService, ends the phone call
 * when that succeeds and the SIP manager's service check passes, and shows an error dialog when it
 * fails. Each resume also notifies CmmPSINosManager.
 */
package us.zoom.zphone.zpsi.ui;

import android.content.DialogInterface;

import unnamed.ArgsBuilder;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.dialog.InviteNotSupportDialog;
import us.zoom.zmsg.dialog.StartHangoutFailedDialog;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCall;
import us.zoom.zphone.server.CallServiceManager;
import us.zoom.zphone.zpsi.CmmPSINosManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.zimmsg.module.MessengerModule;

public class PSIEnhancedInCallActivity extends PSIInCallActivity {

    private static final String TAG = "PSIEnhancedInCallActivity";

    /**
     * Static entry used by the dialog's continue listener; it only forwards to startVideoCall on
     * the given activity.
     */
    public static void launchVideoCall(PSIEnhancedInCallActivity call) {
        call.startVideoCall();
    }

    private void onClickToMeeting() {
        // The dialog cannot be cancelled, so the user must pick a button; cancel has a null
        // listener, so it just dismisses and leaves the call untouched.
        new CommonAlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.zm_sip_incall_start_meeting_dialog_title_108086)
                .setMessage(R.string.zm_sip_incall_start_meeting_dialog_msg_108086)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_continue, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface v, int which) {
                        // This is disabled before the conference attempt, and it is not re-enabled
                        // here even when startVideoCall returns early or fails.
                        CallServiceManager.getInstance().setEnabled(false);
                        PSIEnhancedInCallActivity.launchVideoCall(PSIEnhancedInCallActivity.this);

                    }
                })
                .create()
                .show();

    }

    /**
     * It returns silently, with no dialog or log, if there is no current call, no messenger, no
     * buddy for the peer number, an empty jid, or a meeting status other than 0.
     */
    private void startVideoCall() {
        SipCall call = CmmSIPCallManager.getInstance().getCurrentCall();
        if (call == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithPhoneNumber(call.getPeerNumber());
            if (buddy != null) {
                String jid = buddy.getJid();
                if (ArgsBuilder.getMeetingStatus() == 0 && !StringUtils.isEmptyOrNull(jid)) {
                    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                    int ret;
                    if (mainService != null) {
                        // A ret of 0 means the conference started; any other value is treated as a
                        // failure below.
                        ret = mainService.startConferenceInPSI(this, jid, 1);
                    } else {
                        // main service unavailable
                        ret = 11;
                    }
                    // This runs only when the conference started, so the call is kept if it
                    // failed to start.
                    if (ret == 0 && CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
                        onClickEndCall(42);
                    }
                    LogHelper.info("PSIEnhancedInCallActivity", "startVideoCall: ret=%d", Integer.valueOf(ret));
                    if (ret != 0) {
                        LogHelper.error("PSIEnhancedInCallActivity", "startVideoCall: call contact failed!");
                        // Code 18 gets its own invite-not-supported dialog; every other non-zero
                        // code, including the 11 set when the main service is missing, is passed
                        // to StartHangoutFailedDialog.
                        if (ret == 18) {
                            new InviteNotSupportDialog().show(getSupportFragmentManager(), InviteNotSupportDialog.class.getName());
                        } else {
                            StartHangoutFailedDialog.showDialog(getSupportFragmentManager(), StartHangoutFailedDialog.class.getName(),
                                    ret);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onPanelItemClick(int index) {
        // Index 7 is taken over here; all other indices keep the parent's handling.
        if (index == 7) {
            onClickToMeeting();
            return;
        }
        super.onPanelItemClick(index);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after the parent's onResume, so the manager is told each time this screen
        // returns to the foreground.
        CmmPSINosManager.getInstance().onActivityResumed();
    }

}
