/*
 * Shows the scheduled message member list in dialog mode. It listens on the EventBus from
 * onCreateView until onDestroyView, and closes itself when a MemberListEvent asks for dismissal.
 * After the view is created, it adds bottom padding, installs the view as the CommonAlertDialog's
 * custom view and resizes the dialog on each layout change.
 */
package us.zoom.zmsg.fragment.tablet.chats;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.eventbus.Subscribe;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.eventbus.MemberListEvent;
import us.zoom.zmsg.view.mm.MMScheduleMemberListFragment;

/**
 * Dialog-mode variant of {@link MMScheduleMemberListFragment}.
 */
public abstract class MMScheduleMemberListDialogFragment extends MMScheduleMemberListFragment {

    @Override
    public void dismiss() {
        // Dismissal, including the one triggered by an event, goes through finishFragment(true).
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is tied to the view lifetime and paired with the unregister in
        // onDestroyView.
        EventBus.getInstance().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops events from reaching a view that is being
        // torn down.
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Listens to {@link MemberListEvent} events from EventBus.
     *
     * @param event The event of member list
     */
    @Subscribe
    public void onMessageEvent(MemberListEvent event) {
        // Events that do not request dismissal are ignored. The isAdded check keeps dismiss from
        // running on a fragment that is no longer attached.
        if (isAdded() && event.isDismissRequested()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            // Without an application context, the padding and dialog setup are skipped.
            return;
        }
        view.setPadding(0, 0, 0,
                context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        Dialog dialog = getDialog();
        // This only applies when the fragment is actually shown as a dialog of type
        // CommonAlertDialog.
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            CommonAlertDialog adjustableDialog = (CommonAlertDialog) dialog;
            adjustableDialog.setCustomView(view);
            // The dialog size is recomputed on every layout change, so it tracks the list content.
            // The listener is never removed.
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
