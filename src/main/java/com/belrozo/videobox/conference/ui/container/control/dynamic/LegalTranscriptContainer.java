/*
 * Shows the transcription legal notice panel. bindViews wires the close button and the notice
 * group to onClick, then fills in the notice text and the legal question label. refresh repeats
 * the label update and, when an accessibility service is on, speaks the notice. Both clicks remove
 * the panel layout and clear the shared transcription notice confirmation flag; a click on the
 * notice group first opens the legal notice dialog. MeetingHelper.getLegalNoticeIds supplies the
 * question string at index 0 and the link at index 1, so it must return at least two ids.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import androidx.appcompat.app.AppCompatActivity;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public class LegalTranscriptContainer extends DynamicControl implements View.OnClickListener {

    private View transcriptionLegalGroup;
    private View closeButton;
    private TextView legalQuestionButton;

    public LegalTranscriptContainer(ContainerHost container) {
        super(container);
    }

    @Override
    public void bindViews(@Nullable ViewGroup parentView) {
        super.bindViews(parentView);

        // This check runs after super.bindViews, so the base binding still happens; with no
        // activity, no listener is set and the texts stay as inflated.
        ZMActivity host = getActivity();
        if (host == null) {
            ErrorReporter.reportNullPointer("init");
            return;
        }

        closeButton = parentView.findViewById(R.id.ccBtnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(LegalTranscriptContainer.this);
        }

        transcriptionLegalGroup = parentView.findViewById(R.id.groupTranscriptionLegal);
        if (transcriptionLegalGroup != null) {
            ZMCommonTextView txtTranscriptionNotice = transcriptionLegalGroup.findViewById(R.id.txtTranscriptionNotice);
            if (txtTranscriptionNotice != null) {
                // The text is chosen once, at bind time; later caption changes reach only the
                // spoken text in refresh, not this view.
                String notice = getTranscriptionNotice(host);
                txtTranscriptionNotice.setText(notice);
            }
            transcriptionLegalGroup.setOnClickListener(this);
        }
        legalQuestionButton = parentView.findViewById(R.id.btnLegalQuestion);
        // This call must come after legalQuestionButton is looked up, because updateLegalQuestion
        // returns early while the field is null.
        updateLegalQuestion();
    }

    @Override
    public String getContainerName() {
        return "ZmDynamicLegalTranscriptContainer";
    }

    @Override
    public void refresh() {
        ZMActivity host = getActivity();
        if (host != null) {
            updateLegalQuestion();
            if (AccessibilityUtils.isAccessibilityServiceEnabled(host)) {
                // The spoken text is the notice, a comma separator, then the legal question
                // formatted as a button label, and it interrupts any announcement in progress.
                String notice = getTranscriptionNotice(host)
                        + host.getResources().getString(R.string.zm_mm_group_action_comma_213614)
                        + host.getResources().getString(
                        R.string.zm_accessibility_button_99142,
                        host.getResources().getString(MeetingHelper.getLegalNoticeIds()[0]));
                AccessibilityUtils.announceForAccessibilityInterrupt(rootView, notice);
            }
        }
    }

    public void updateLegalQuestion(){
        AppCompatActivity host = getActivity();
        if (null != host) {
            if (legalQuestionButton == null) {
                return;
            }

            // The content description wraps the text just set, so the two always match; with no
            // activity or no button, nothing changes.
            legalQuestionButton.setText(host.getResources().getString((MeetingHelper.getLegalNoticeIds()[0])));
            legalQuestionButton.setContentDescription(
                    host.getResources().getString(
                            R.string.zm_accessibility_button_99142, legalQuestionButton.getText()));
        }

    }

    // --------------------------------------------------------------------
    // private api
    // --------------------------------------------------------------------

    private String getTranscriptionNotice(ZMActivity context) {
        // Example: with captions off and not disabled in the meeting, the transcription tip is
        // returned; if either ConfHelper2 check is true, the closed caption text replaces it.
        String notice = context.getString(R.string.zm_legal_notice_tip_transcription_260953);
        if (ConfHelper2.isClosedCaptionOn() || ConfHelper2.isCaptionDisabledInMeeting()) {
            notice = context.getString(R.string.zm_lbl_closedCaption_enabled_or_closed_524862);
        }
        return notice;
    }

    // --------------------------------------------------------------------
    // callback
    // --------------------------------------------------------------------


    @Override
    public void onClick(View v) {
        FragmentActivity host = getActivity();
        if (host == null) {
            ErrorReporter.reportNullPointer("onClick");
            return;
        }
        // Views are matched by identity against the fields set in bindViews; clicks from any other
        // view do nothing.
        if (v == closeButton) {
            containerHost.removeDynamicView(R.layout.zm_dynamic_conf_legal_transcription_panel);
            ConfMultiInstStorageManagerForJava.getSharedStorage().setTranscriptionLegelNoticeConfirmed(false);
        } else if (v == transcriptionLegalGroup) {
            int[] questionAndLink = MeetingHelper.getLegalNoticeIds();
            // The dialog is shown before the panel is removed and the flag is cleared, and it uses
            // the question id and link id from the same array.
            ZMLegalNoticeAlertDialog.show(host.getSupportFragmentManager(), 4 ,questionAndLink[0], questionAndLink[1]);
            containerHost.removeDynamicView(R.layout.zm_dynamic_conf_legal_transcription_panel);
            ConfMultiInstStorageManagerForJava.getSharedStorage().setTranscriptionLegelNoticeConfirmed(false);
        }
    }
}
