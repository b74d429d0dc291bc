/*
 * Shows a bottom sheet that lets the user suspend meeting activity, with or without also reporting
 * it, or cancel. onViewCreated looks up the views, wires the buttons and sets the description
 * text. Every click routes through onClick, which acts on the pressed button and then always
 * dismisses the sheet. The static show and dismiss helpers find the sheet by the same private tag.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.dialog.SuspendConfirmDialog;
import com.belrozo.videobox.util.WorkspaceUtils;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class SuspendActivityBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    private static final String TAG = "SuspendActivityBottomSheet";

    @Nullable
    private View suspendAndReportButton;

    @Nullable
    private View suspendButton;

    @Nullable
    private View cancelButton;

    @Nullable
    private TextView descriptionView;

    /**
     * Delegates to the base class's tag-based dismiss and returns its result.
     */
    public static boolean dismiss(@NonNull FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    public static void show(@NonNull FragmentManager fragmentManager) {

        if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        SuspendActivityBottomSheet instance = new SuspendActivityBottomSheet();
        // showNow commits synchronously, so the sheet is already in the fragment manager when this
        // returns.
        instance.showNow(fragmentManager, TAG);
    }


    @Override
    public View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_suspend_activity_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        descriptionView = view.findViewById(R.id.txtSuspendDescription);
        suspendAndReportButton = view.findViewById(R.id.btnSuspendAndReport);
        suspendButton = view.findViewById(R.id.btnSuspend);
        cancelButton = view.findViewById(R.id.btnCancel);

        setupButtons();

        showDescription();
    }

    private void setupButtons() {

        // The report button is shown only when a conference context exists, report-issue is
        // enabled and isInGR is false. When hidden it gets no listener, so suspendAndReport cannot
        // run from it.
        if (suspendAndReportButton != null) {
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (confContext != null
                    && confContext.isReportIssueEnabled()
                    && !GRMgr.getInstance().isInGR()) {
                suspendAndReportButton.setVisibility(View.VISIBLE);
                suspendAndReportButton.setOnClickListener(this);
            } else {
                suspendAndReportButton.setVisibility(View.GONE);
            }
        }

        if (suspendButton != null) {
            suspendButton.setOnClickListener(this);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
    }

    private void showDescription() {

        // When the host is not a ZMActivity, the description view keeps the text from the layout.
        if (!(getActivity() instanceof ZMActivity)) {
            return;
        }

        WorkspaceUtils.prepare();
        String description = getString(R.string.zm_lbl_suspend_activity_description_200528);
        if (!StringUtils.isEmptyOrNull(description)) {
            //It may contain a hyperlink, remove it.
            int hrefIndex = description.indexOf("<a href=");
            // Everything from the first anchor tag onward is dropped. For example, "Suspend all.
            // <a href=...>More</a>" becomes "Suspend all. ". When the anchor starts at index 0, or
            // there is none, the string is kept whole.
            if (hrefIndex > 0) {
                description = description.substring(0, hrefIndex);
            }
        }
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel matches neither branch and only reaches the dismiss below. The confirm dialog is
        // shown before the sheet dismisses itself.
        if (v == suspendAndReportButton) {
            suspendAndReport();
        } else if (v == suspendButton) {
            SuspendConfirmDialog.show(getFragmentManager());
        }

        dismiss();
    }

    private void suspendAndReport() {
        // With no activity, nothing is suspended or reported, although onClick still dismisses the
        // sheet.
        FragmentActivity curActivity = getActivity();
        if (curActivity == null) {
            return;
        }

        // The meeting is suspended first, and then the report flow starts on the current activity.
        ConfInstMgr.getInstance().getDefaultConfInst().suspendMeeting(0L);
        ZmInMeetingReportMgr.getInstance().startReport(curActivity);
    }
}
