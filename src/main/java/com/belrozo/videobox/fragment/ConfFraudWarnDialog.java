/*
 * Shows a non-cancelable alert built from a serializable CustomizeInfo passed in the arguments,
 * with its description rendered as clickable links that open through BrowserUtils. showDialog
 * stores the info and shows the dialog tagged with the class name. findDialog and dismissExisting
 * look it up by that same tag, and replace uses both so that a new dialog replaces any one already
 * shown. Pressing the positive button records agreement to the fraud warning disclaimer on the
 * default conference instance.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.LinkSpanUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ConfFraudWarnDialog extends ZMDialogFragment {
    public static final String PARAMETER_KEY = "ConfFraudWarnDialog_Parameter";
    private static final String TAG = "ConfFraudWarnDialog";
    /**
     * Read from the arguments in onCreateDialog and null until then.
     */
    protected CustomizeInfo customizeInfo;

    /**
     * Returns true only when a dialog under this class's tag was found and dismissed; returns
     * false for a null manager or when no dialog matches.
     */
    public static boolean dismissExisting(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        ZMDialogFragment existing = findDialog(fragmentManager);
        if (existing == null) {
            return false;
        }
        existing.dismiss();
        return true;
    }

    @NonNull
    public static ConfFraudWarnDialog showDialog(@NonNull ZMActivity fragmentActivity, CustomizeInfo customizeInfo) {
        LogHelper.info("ConfFraudWarnDialog", "ConfFraudWarnDialog", new Object[0]);
        Bundle arguments = new Bundle();
        // The literal key equals PARAMETER_KEY, and onCreateDialog reads it back with the same
        // string.
        arguments.putSerializable("ConfFraudWarnDialog_Parameter", customizeInfo);
        ConfFraudWarnDialog fraudWarnDialog = new ConfFraudWarnDialog();
        fraudWarnDialog.setArguments(arguments);
        fraudWarnDialog.show(fragmentActivity.getSupportFragmentManager(), ConfFraudWarnDialog.class.getName());
        return fraudWarnDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments, a missing CustomizeInfo, an empty or null description, or no attached
        // activity each fall back to createEmptyDialog instead of the alert.
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }
        this.customizeInfo = (CustomizeInfo) args.getSerializable("ConfFraudWarnDialog_Parameter");
        if (this.customizeInfo == null || StringUtils.isEmptyOrNull(this.customizeInfo.getDescription())) {
            return createEmptyDialog();
        }
        // Links in the description become clickable and are colored with the action text color; a
        // click opens the URL and its text through BrowserUtils with this fragment.
        CharSequence message = LinkSpanUtils.buildClickableText(getContext(), this.customizeInfo.getDescription(), new LinkSpanUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(View widget, String url, String text) {
                BrowserUtils.openUrl(ConfFraudWarnDialog.this, url, text);
            }
        }, R.color.zm_v2_txt_action);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        // Back-cancel and outside-touch dismissal are both turned off, and the title goes through
        // safeString rather than being passed raw.
        Dialog dialog = new CommonAlertDialog.Builder(activity)
                .setTitle(StringUtils.safeString(this.customizeInfo.getTitle()))
                .setMessage(message)
                .setCancelable(false)
                .setLinksClickable(true)
                .setCanceledOnTouchOutside(false)
                .setVerticalButtons(true)
                .setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Records agreement with true on the default conference instance each time
                        // the button is pressed.
                        ConfInstMgr.getInstance().getDefaultConfInst().agreeMeetingFraudWarnDisclaimer(true);
                    }
                })
                .create();
        // Consume the back key so the dialog stays open.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every other key returns false, so normal key handling continues for it.
                if (keyCode == 4) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * Dismisses any dialog found under the tag, then shows a new one with the given info; the
     * activity must be non-null because its fragment manager is read directly.
     */
    public static void replace(ZMActivity zmActivity, CustomizeInfo customizeInfo) {
        dismissExisting(zmActivity.getSupportFragmentManager());
        showDialog(zmActivity, customizeInfo);
    }

    @Nullable
    public static ConfFraudWarnDialog findDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        // The cast assumes any fragment under this tag is a ConfFraudWarnDialog; returns null when
        // none is attached.
        return (ConfFraudWarnDialog) fragmentManager.findFragmentByTag(ConfFraudWarnDialog.class.getName());
    }
}
