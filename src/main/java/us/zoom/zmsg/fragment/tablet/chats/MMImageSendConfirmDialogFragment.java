/*
 * Shows the image send confirmation screen in dialog mode and builds the arguments it is opened
 * with. createArguments packs the image URI, the transformed path, the delete flag and the result
 * routing data into one bundle. Results go back through FragmentResultHelper.sendResult. Once the
 * view exists, it gets bottom padding and, when shown as a CommonAlertDialog, becomes that
 * dialog's custom view and is resized on each layout change.
 */
package us.zoom.zmsg.fragment.tablet.chats;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.MMImageSendConfirmFragment;

/**
 * Dialog-mode variant of {@link MMImageSendConfirmFragment}.
 */
public abstract class MMImageSendConfirmDialogFragment extends MMImageSendConfirmFragment {

    /**
     * The keys are plain string literals, so anything reading these arguments has to use the same
     * spelling; putResultArgs stores requestKey and requestCode in the same bundle.
     */
    public static Bundle createArguments(
            String imageUri,
            String transPath,
            boolean deleteOriginFile,
            String requestKey,
            int requestCode) {
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("imageUri", imageUri),
                new Pair<>("transPath", transPath)
        );
        bundle.putBoolean("deleteOriginFile", deleteOriginFile);

        FragmentResultHelper.putResultArgs(
                bundle,
                requestKey,
                requestCode
        );

        return bundle;
    }

    @Override
    public void setTabletFragmentResult(Bundle bundle) {
        // A null bundle sends nothing, so no result is delivered for it.
        if (bundle == null) {
            return;
        }

        FragmentResultHelper.sendResult(this, bundle);
    }


    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) rather than the default DialogFragment
        // dismissal.
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog comes from DialogUtils, and onViewCreated checks its type through
        // getDialog().
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        // Without an application context, both the padding and the dialog setup are skipped.
        if (context == null) {
            return;
        }
        // Add bottom padding for dialog mode
        view.setPadding(0, 0, 0,
                context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        Dialog dialog = getDialog();
        // When getShowsDialog() is false, the fragment is embedded as a plain view and is not
        // moved into the dialog.
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            CommonAlertDialog adjustableDialog = (CommonAlertDialog) dialog;
            adjustableDialog.setCustomView(view);
            // adjustDialogSize runs on every layout pass, so the dialog follows changes in content
            // size. The listener is never removed and lives as long as the view.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(adjustableDialog);
                }
            });
        }
    }
}
