/*
 * Phone dialog form of the prompt to switch from the web whiteboard to the classic one.
 * onCreateDialog builds it with three helper-backed actions: the link in the message opens the
 * setting URL, the neutral button opens the old whiteboard, and the positive button calls
 * clickDontShow. The negative button only closes. show adds the dialog under a fixed tag with an
 * empty arguments bundle, and dismissal goes through finishFragment.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.features.webwhiteboard.utils.ZmSwitchOldWbTipHelper;
import us.zoom.libtools.utils.LinkSpanUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmSwitchOldWbTipDialog extends ZMDialogFragment {
    private static final String TAG = "ZmSwitchOldWbTipDialog";

    /**
     * Listeners are positional: the first serves the message link, the second the neutral button
     * and the third the positive button.
     */
    private Dialog createSwitchDialog(Activity activity, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2, DialogInterface.OnClickListener onClickListener3) {
        // The setting URL is formatted into the message string, which fromHtml and
        // buildClickableText turn into a tappable link in the action colour.
        String string = activity.getString(R.string.zm_tip_switch_whiteboard_msg_phone_694664, new Object[]{ZmSwitchOldWbTipHelper.getSettingUrl()});
        CharSequence spannedText = LinkSpanUtils.buildClickableText(getContext(), StringUtils.fromHtml(string), new LinkSpanUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view, String url, String label) {
                // The clicked URL is ignored; the first listener is called with the current
                // dialog, which may be null, and 0 as the button value.
                Dialog dialog = ZmSwitchOldWbTipDialog.this.getDialog();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, 0);
                }
            }
        }, R.color.zm_v2_txt_action);
        // Buttons are stacked and full width, the message starts at the leading edge, and the
        // dialog is cancelable.
        return new CommonAlertDialog.Builder(activity).setVerticalButtons(true)
                .setTitle(R.string.zm_tip_switch_whiteboard_title_694664)
                .setLinkMessage(spannedText)
                .setMessageGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_sip_hide_my_caller_id_may_not_work_dialog_show_btn_155207, onClickListener3)
                .setNeutralButton(R.string.zm_btn_use_classic_whiteboard_694664, onClickListener2)
                .setNegativeButton(R.string.zm_btn_use_web_whiteboard_694664, (DialogInterface.OnClickListener) null)
                .setFullWidthButtons(true).create();
    }

    public static void show(FragmentActivity fragmentActivity) {
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        if (!ZMDialogFragment.shouldShow(supportFragmentManager, TAG, (String) null)) {
            return;
        }
        Bundle bundle = new Bundle();
        ZmSwitchOldWbTipDialog zmSwitchOldWbTipDialog = new ZmSwitchOldWbTipDialog();
        // An empty bundle is still set so that the null-arguments check in onCreateDialog does not
        // return the empty dialog.
        zmSwitchOldWbTipDialog.setArguments(bundle);
        zmSwitchOldWbTipDialog.showNow(supportFragmentManager, TAG);
    }

    @Override
    public void dismiss() {
        finishFragment(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        if (activity == null || arguments == null) {
            return createEmptyDialog();
        }
        Dialog dialog2 = createSwitchDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Opens getSettingUrl again rather than the URL from the tapped link.
                ZmSwitchOldWbTipHelper.openSettingUrl(ZmSwitchOldWbTipDialog.this.getContext(), ZmSwitchOldWbTipHelper.getSettingUrl());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                ZmSwitchOldWbTipHelper.clickOpenOldWb();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                ZmSwitchOldWbTipHelper.clickDontShow();
            }
        });
        // Unlike ZmOpenWhiteboardTipDialog, an outside tap closes this one, without any helper
        // call.
        dialog2.setCanceledOnTouchOutside(true);
        return dialog2;
    }

    public static boolean dismissDialog(FragmentActivity fragmentActivity) {
        // Returns false for a null activity, otherwise the result of the tag-based dismiss.
        if (fragmentActivity == null) {
            return false;
        }
        return ZMDialogFragment.dismiss(fragmentActivity.getSupportFragmentManager(), TAG);
    }
}
