/*
 * Shows the host-meeting screen as a dialog created with factor 0.7 that does not close on an
 * outside touch. When the dialog is a CommonAlertDialog, the fragment view becomes its custom view
 * and is resized after every layout change. After a successful schedule it opens the meeting info
 * dialog, and updateMeetingOptions starts a meeting from the two option switches.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.ZmViewUtil;
import com.belrozo.videobox.utils.meeting.MeetingListHelper;
import com.belrozo.videobox.utils.meeting.MeetingStarter;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.uicommon.dialog.CommonAlertDialog;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmHostMeetingDialogFragment_v2 extends ZmBaseHostMeetingFragment_v2 {
    private static final String TAG = "ZmHostMeetingDialogFragment_v2";

    @Override
    public void onScheduleSuccess(@Nullable ScheduledMeetingItem item) {
        // Does nothing without an activity or item.
        if (getActivity() == null || item == null) {
            return;
        }

        // Posting needs a ZMActivity's event task manager. Any other activity type is reported as
        // a ClassCastException, and the meeting info is not shown.
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportThrowable(new ClassCastException("ZmHostMeetingDialogFragment_v2-> onScheduleSuccess: " + getActivity()));
            return;
        }
        ((ZMActivity) getActivity()).getNonNullEventTaskManagerOrThrowException().post(new EventTask("onScheduleSuccess") {
            @Override
            public void run(@NonNull EventData data) {
                // The manager is looked up when the task runs, not when it is posted. If type 2
                // yields none, nothing is shown.
                FragmentManager manager = ZmHostMeetingDialogFragment_v2.this.getFragmentManagerByType(2);
                if (manager == null) {
                    return;
                }
                ZmMeetingInfoDialogFragment.showMeetingInfo(manager, item, true);
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bottom padding is applied whether or not the view ends up inside a dialog.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // Sizing applies only when shown as an CommonAlertDialog. After that, every layout change
        // resizes the dialog.
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            ((CommonAlertDialog)dialog).setCustomView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void updateMeetingOptions() {
        if (optionA == null || optionB == null) {
            return;
        }

        ZMActivity activity = ZmViewUtil.getActivity(this.optionA);
        if (activity == null) {
            return ;
        }

        // The first flag is optionA's state. The second flag is true only when optionB is checked
        // and MeetingListHelper.isEnabled(null) is false, so optionB checked plus helper enabled
        // gives false.
        MeetingStarter.start(activity, optionA.isChecked(),
                optionB.isChecked() &&
                        !MeetingListHelper.isEnabled(null),
                1);
    }

    /**
     * shouldShow blocks a second instance under the same tag. showNow adds the dialog
     * synchronously.
     */
    public static void show(FragmentManager fragmentManager) {
        String ClassName = "ZmHostMeetingDialogFragment_v2";
        if (ZMDialogFragment.shouldShow(fragmentManager, ClassName, null)) {
            new ZmHostMeetingDialogFragment_v2().showNow(fragmentManager, ClassName);
        }
    }
}
