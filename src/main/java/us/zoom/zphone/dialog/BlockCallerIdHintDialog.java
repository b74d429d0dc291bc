/*
 * Shows a cancelable alert about hiding the caller ID. Its message and button behaviour depend on
 * whether the SIP line manager reports hiding the caller ID as supported. The static show method
 * attaches a new dialog, carrying the caller's listener, to the activity's fragment manager. The
 * button handlers then either forward clicks to that listener or, when hiding is unsupported, mark
 * the hint as confirmed in the call configuration.
 */
package us.zoom.zphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnDialogButtonClickListener;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;

public class BlockCallerIdHintDialog extends ZMDialogFragment {

    /**
     * Receives button clicks only when hiding the caller ID is supported; if it is null, clicks
     * just close the dialog.
     */
    private OnDialogButtonClickListener buttonClickListener;

    public BlockCallerIdHintDialog() {
        setCancelable(true);
    }

    public static void show(Context context, OnDialogButtonClickListener buttonClickListener) {
        // Only a ZMActivity supplies a fragment manager; for any other context, including null,
        // nothing is shown.
        FragmentManager fragmentManager = context instanceof ZMActivity ? ((ZMActivity) context).getSupportFragmentManager() : null;
        if (fragmentManager == null) {
            return;
        }
        BlockCallerIdHintDialog dialog = new BlockCallerIdHintDialog();
        dialog.setOnButtonClickListener(buttonClickListener);
        dialog.show(fragmentManager, BlockCallerIdHintDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once when the dialog is built, so the message and both click handlers follow the
        // same answer even if support changes while the dialog is open.
        boolean hideMyCallerIdSupported = CmmSIPLineMgr.getInstance().isHideCallerIdSupported();
        String title = getResources().getString(R.string.zm_sip_hide_my_caller_id_may_not_work_dialog_title_155207);
        Dialog dialog = new CommonAlertDialog.Builder(requireActivity())
                .setCancelable(true)
                .setTitle(title)
                .setMessage(getResources().getString(
                        hideMyCallerIdSupported ? R.string.zm_sip_hide_my_caller_id_may_not_work_dialog_msg_155207 :
                                R.string.zm_sip_hide_caller_id_not_available_dialog_msg_463260
                ))
                .setPositiveButton(R.string.zm_sip_hide_my_caller_id_may_not_work_dialog_show_btn_155207, (dialog1, which) -> {
                    // In the unsupported case the positive button records that the hint was
                    // confirmed, if a call configuration is available, and the listener is not
                    // called.
                    if (!hideMyCallerIdSupported) {
                        ISIPCallConfigration sipProvisionInfo = PhoneServerUtil.getCallConfiguration();
                        if(sipProvisionInfo != null) {
                            sipProvisionInfo.setHintConfirmed(true);
                        }
                    } else {
                        OnDialogButtonClickListener listener = buttonClickListener;
                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                    }
                })
                .setNegativeButton(R.string.zm_btn_ok, (dialog1, which) -> {
                    // The negative button notifies the listener only when hiding is supported;
                    // otherwise it simply closes the dialog.
                    if (hideMyCallerIdSupported) {
                        OnDialogButtonClickListener listener = buttonClickListener;
                        if (listener != null) {
                            listener.onNegativeClick();
                        }
                    }
                })
                .create();

        // Tapping outside dismisses the dialog without invoking either listener method.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
