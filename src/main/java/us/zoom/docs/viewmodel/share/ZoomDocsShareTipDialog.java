/*
 * Shows a one-button tip dialog chosen by a DocsShareDialogType. show() packs the type into the
 * fragment arguments and attaches the fragment under a fixed tag. onCreateDialog() later reads the
 * type back and builds the matching alert. Only one type builds a real dialog; any other type is
 * reported as an error and replaced by an empty dialog.
 */
package us.zoom.docs.viewmodel.share;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.MeetingResUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.api.zoomdocs.DocsShareDialogType;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZoomDocsShareTipDialog extends ZMDialogFragment {
    private static final String TAG = "ZoomDocsShareTipDialog";
    private static final String KEY_DIALOG_TYPE = "KEY_DIALOG_TYPE";

    public static void show(FragmentActivity activity,
            @NonNull DocsShareDialogType dialogType) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Stops before any fragment is made when shouldShow refuses this tag.
        if (!shouldShow(manager, TAG, null)) {
            return;
        }
        // The type travels in the arguments Bundle rather than in a field, so the fragment
        // framework restores it when it recreates the dialog.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DIALOG_TYPE, dialogType);
        ZoomDocsShareTipDialog dialog = new ZoomDocsShareTipDialog();
        dialog.setArguments(bundle);
        // showNow commits the fragment transaction at once instead of queuing it.
        dialog.showNow(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle bundle = getArguments();
        // Without a host activity or arguments there is no type to read, so an empty dialog is
        // returned instead.
        if (activity == null || bundle == null) {
            return createEmptyDialog();
        }
        DocsShareDialogType dialogType = (DocsShareDialogType)bundle.getSerializable(KEY_DIALOG_TYPE);
        LogHelper.info(TAG, "open type = %s", dialogType.ordinal());
        Dialog dialog = null;
        switch (dialogType) {
            case NO_HOST_FOR_DOCS_TO_NORMAL:
                String text = MeetingResUtils.getString(
                        R.string.zm_docs_open_tip_to_share_non_host_740757);
                dialog = new CommonAlertDialog.Builder(activity)
                        .setMessage((CharSequence) text)
                        .setCancelable(true)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .create();
                break;
            default:
                break;
        }
        // Only the NO_HOST_FOR_DOCS_TO_NORMAL case sets dialog. That dialog can be closed with
        // Back, because setCancelable(true) is set, but not by a tap outside it.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
        // Every other type reaches here with dialog still null. The error is reported and an empty
        // dialog is returned, so onCreateDialog still meets its NonNull contract.
        ErrorReporter.reportRuntimeException(new RuntimeException("create dialog type error"));
        return createEmptyDialog();
    }
}
