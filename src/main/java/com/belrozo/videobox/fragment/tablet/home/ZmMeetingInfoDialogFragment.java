/*
 * Shows details of a scheduled meeting as a tablet dialog created with factor 0.7. showMeetingInfo
 * skips face-to-face meetings and blocks duplicates through one class-name tag, and
 * findMeetingInfoDialog uses the same tag. From onStart to onStop, each AicPlusNormalViewModel
 * instance has its meetings-group exclusion icon turned off. Editing reopens the meeting in the
 * schedule dialog, and deleting opens a child confirmation dialog.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.schedule.ZmScheduleDialogFragment;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.Iterator;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import unnamed.HashUtils;

import us.zoom.aicplus.pt.data.MutualExclusionIconState;
import us.zoom.aicplus.pt.data.TabletTabGroup;
import us.zoom.aicplus.pt.viewmodel.AicPlusNormalViewModel;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmMeetingInfoDialogFragment extends ZmBaseMeetingInfoFragment {

    /**
     * Used as the tag for both showing and finding, so the two must stay the same.
     */
    public static final String getDialogTag() {
        return ZmMeetingInfoDialogFragment.class.getName();
    }

    public static void showMeetingInfo(@NonNull FragmentManager fm,
                                       @NonNull ScheduledMeetingItem meetingItem,
                                       boolean isFromScheduleDialog)
    {
        // Face-to-face meetings are logged and never open this dialog.
        if (meetingItem.isEnableFace2FaceMeeting()) {
            LogHelper.log("MeetingInfoActivity" , ",f2f not show native details", new Object[0]);
            return;
        }
        if (ZMDialogFragment.shouldShow(fm, getDialogTag(), null)) {
            ZmMeetingInfoDialogFragment infoDialog = new ZmMeetingInfoDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable("meetingItem", meetingItem);
            // The meeting is passed serialized, with invitee auto-add turned off.
            args.putBoolean("autoAddInvitee", false);
            infoDialog.setArguments(args);
            // show commits asynchronously, unlike the showNow used elsewhere, so
            // findMeetingInfoDialog may not see the dialog right after this call.
            infoDialog.show(fm, getDialogTag());
        }
    }

    @Override
    public void onEditMeeting(@NonNull ScheduledMeetingItem meetingItem, boolean isFromWeb) {
        // isFromWeb is not used. Editing always opens the schedule dialog in the parent manager
        // with true.
        if (!isAdded()) {
            return;
        }

        ZmScheduleDialogFragment.showScheduleDialog(getParentFragmentManager(), meetingItem, true);
    }

    @Override
    public int getLayoutId() {
        // A non-tablet device is only reported. The tablet layout is returned either way.
        if (!ZmDeviceUtils.isTabletNew(getContext())) {
            ErrorReporter.reportNullPointer("getLayoutId : should be tablet");
        }
        return R.layout.zm_meeting_info_tablet;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes false for the MEETINGS group to each instance listed by
        // HashUtils.iterateInstances. onStop passes true, so the change lasts only while the
        // dialog is started.
        Iterator iterator = HashUtils.iterateInstances(AicPlusNormalViewModel.class);
        while (iterator.hasNext()) {
            ((AicPlusNormalViewModel) iterator.next()).mutualExclusionIconShow(new MutualExclusionIconState(TabletTabGroup.MEETINGS, false));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Iterator iterator = HashUtils.iterateInstances(AicPlusNormalViewModel.class);
        while (iterator.hasNext()) {
            ((AicPlusNormalViewModel) iterator.next()).mutualExclusionIconShow(new MutualExclusionIconState(TabletTabGroup.MEETINGS, true));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            // Start and end margins of panelInfo are zeroed only in the CommonAlertDialog case.
            // The view is then installed and resized after each layout.
            View panelInfo = view.findViewById(R.id.panelInfo);
            if (panelInfo != null) {
                ViewGroup.LayoutParams layoutParams = panelInfo.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(0);
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(0);
                    panelInfo.setLayoutParams(layoutParams);
                }
            }
            ((CommonAlertDialog)dialog).setCustomView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
        // The root view consumes every touch that reaches it, so taps on empty areas do nothing.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void showDeleteMeetingConfirm() {
        // Uses the child manager so the confirmation belongs to this dialog. MonitorLogger is
        // flushed right after the dialog is shown.
        DeleteMeetingConfirmDialog.show(getChildFragmentManager(), mMeetingItem);
        MonitorLogger.flush();
    }

    @Nullable
    public static ZmMeetingInfoDialogFragment findMeetingInfoDialog(@Nullable FragmentManager fm) {
        // Returns null for a null manager or when the tagged fragment is of another type.
        if (fm == null) {
            return null;
        }
        Fragment fragment = fm.findFragmentByTag(getDialogTag());
        if (fragment instanceof ZmMeetingInfoDialogFragment) {
            return (ZmMeetingInfoDialogFragment) fragment;
        }
        return null;
    }
}
