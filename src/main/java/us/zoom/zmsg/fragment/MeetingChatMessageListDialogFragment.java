package us.zoom.zmsg.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.utils.DialogUtils;

/**
 * Dialog-mode variant of {@link MeetingChatMessageListFragment} (tablets): the same page in a
 * dialog that takes 0.7 of the screen and follows its content's size.
 */
public abstract class MeetingChatMessageListDialogFragment extends MeetingChatMessageListFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            ((CommonAlertDialog) dialog).setCustomView(view);
            view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                adjustDialogSize(dialog));
        }
    }
}
