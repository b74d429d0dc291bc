/*
 * Shows an AI disclaimer in one of two modes, chosen by an argument flag: live notes or smart
 * summary. Its title and text come from the conference context's custom disclaimer info, and it
 * falls back to three resource paragraphs when none is set. "Got it" records agreement and enables
 * live notes. The second button either turns the AI companion off or leaves the meeting, depending
 * on whether the user is host or co-host, whether the summary can be stopped, and the mode. While
 * its view exists, it observes two conference command events and rewires that second button when
 * the host role changes. It also consumes the back key and reports the shown text and the show
 * event to the service locator.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.helper.ConferenceHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;

import com.belrozo.videobox.utils.MeetingCommonUtils;
import unnamed.BundleFactory;
import unnamed.FileHelper;
import androidx.lifecycle.Observer;
import unnamed.StringFormatter;

import us.zoom.aicplus.conf.utils.AicPlusCompanionControl;
import us.zoom.aicplus.conf.utils.AicPlusLiveNotesUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmSummaryDisclaimerDialog extends ZMDialogFragment {
    private static final String logTag = "ZmSummaryDisclaimerDialog";

    private static final String liveNotesKey = "isLiveNotes";

    /**
     * The built dialog is kept so refreshButtons can reach its negative button. It is cleared in
     * onDestroyView, after which refreshButtons returns early.
     */
    private CommonAlertDialog dialog;

    /**
     * Plain-text form of the displayed disclaimer, filled by the apply methods and passed to
     * onStringEvent in onCreateDialog.
     */
    private String disclaimerContent = null;
    /**
     * Holds the conference command observers that are registered in onCreateView and removed in
     * onDestroyView.
     */
    protected ConfLiveDataHolder summaryViewModel;

    /**
     * Holds the last host-or-co-host result, seeded in onCreateDialog; refreshButtons compares
     * against it to detect a role change.
     */
    private boolean isAiEnabled = false;

    /**
     * Read from the arguments in onCreateDialog. When it is true, the negative button is always
     * Leave.
     */
    private boolean liveNotesMode;

    public ZmSummaryDisclaimerDialog() {
        this.summaryViewModel = new ConfLiveDataHolder();
        this.isAiEnabled = false;
        this.liveNotesMode = false;
        setCancelable(false);
    }

    /**
     * A non-empty custom description is rendered as HTML and returns early, with the custom title
     * used only if it is also non-empty. Otherwise the default title is kept and three resource
     * paragraphs are joined with blank lines; the third paragraph is shared with the summary
     * disclaimer.
     */
    private void applyLiveNotesDisclaimer(FragmentActivity activity, IDefaultConfContext defaultConfContext, CommonAlertDialog.Builder builder) {
        String title = getResources().getString(R.string.zm_livenotes_disclaimer_title_869498);
        SpannableStringBuilder msgContent = new SpannableStringBuilder();
        CustomizeInfo customizeInfo = defaultConfContext.getLiveNotesDisclaimer();

        if (customizeInfo != null) {
            String newTitle = customizeInfo.getTitle();
            title = !StringUtils.isEmptyOrNull(newTitle) ? newTitle : title;
            String newDes = customizeInfo.getDescription();
            if (!StringUtils.isEmptyOrNull(newDes)) {
                builder.setMessage(Html.fromHtml(newDes));
                disclaimerContent = newDes;
                builder.setTitle((CharSequence) title);
                return;
            }
        }
        CharSequence msgcontent1 = getResources().getString(R.string.zm_ai_livenotes_msg1_869498);
        CharSequence msgcontent2 = getResources().getString(R.string.zm_ai_livenotes_msg2_869498);
        CharSequence msgcontent3 = getResources().getString(R.string.zm_ai_summary_msg3_576027);

        msgContent.append(msgcontent1).append("\n\n")
                .append(msgcontent2).append("\n\n")
                .append(msgcontent3);
        // The plain-text prefix is built separately from the spannable shown on screen. It is then
        // handed to StringFormatter.appendString with the third paragraph's id to produce
        // disclaimerContent.
        StringBuilder msgPlainText = new StringBuilder().append(msgcontent1).append("\n\n").append(msgcontent2).append("\n\n");
        disclaimerContent = StringFormatter.appendString(getResources(), R.string.zm_ai_summary_msg3_576027, msgPlainText);
        builder.setMessage(msgContent);
        builder.setTitle((CharSequence) title);
    }

    /**
     * Same steps as the live-notes variant, but sourced from the smart summary disclaimer info
     * with summary defaults; the received info is logged first.
     */
    private void applySummaryDisclaimer(FragmentActivity activity, IDefaultConfContext defaultConfContext, CommonAlertDialog.Builder builder) {
        String title = getResources().getString(R.string.zm_summary_disclaimer_title_576027);
        SpannableStringBuilder msgContent = new SpannableStringBuilder();
        ConfAppProtos.RecordingReminderInfo summaryDisclaimerInfo = defaultConfContext.getSmartSummaryDisclaimerInfo();

        if (summaryDisclaimerInfo != null) {
            LogHelper.info("ZmSummaryDisclaimerDialog", " refreshSummaryTitleAndStrContent summaryDisclaimerInfo==" + summaryDisclaimerInfo.toString());
            String newTitle = summaryDisclaimerInfo.getTitle();
            title = !StringUtils.isEmptyOrNull(newTitle) ? newTitle : title;
            String newDes = summaryDisclaimerInfo.getDescription();
            if (!StringUtils.isEmptyOrNull(newDes)) {
                builder.setMessage(Html.fromHtml(newDes));
                disclaimerContent = newDes;
                builder.setTitle((CharSequence) title);
                return;
            }
        }
        CharSequence msgcontent1 = getResources().getString(R.string.zm_ai_summary_msg1_576027);
        CharSequence msgcontent2 = getResources().getString(R.string.zm_ai_summary_msg2_576027);
        CharSequence msgcontent3 = getResources().getString(R.string.zm_ai_summary_msg3_576027);

        msgContent.append(msgcontent1).append("\n\n")
                .append(msgcontent2).append("\n\n")
                .append(msgcontent3);
        StringBuilder msgPlainText = new StringBuilder().append(msgcontent1).append("\n\n").append(msgcontent2).append("\n\n");
        disclaimerContent = StringFormatter.appendString(getResources(), R.string.zm_ai_summary_msg3_576027, msgPlainText);
        builder.setMessage(msgContent);
        builder.setTitle((CharSequence) title);
    }

    /**
     * Only ZMActivity hosts get observers. Command ids 1 and 53 both map to observers that cast
     * the value to UserEvent, ignore it, and call handleRefresh.
     */
    private void registerAiStatusListeners() {
        SparseArray<Observer> changeLiveDataList = new SparseArray<>();
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        // both events refresh the negative button
        changeLiveDataList.put(1, new Observer() {
            public void onUserEvent(UserEvent userChangeEvent) {
                handleRefresh(ZmSummaryDisclaimerDialog.this);
            }

            @Override
            public void onChanged(Object value) {
                onUserEvent((UserEvent) value);
            }
        });
        changeLiveDataList.put(53, new Observer() {
            public void onUserEvent(UserEvent userChangeEvent) {
                handleRefresh(ZmSummaryDisclaimerDialog.this);
            }

            @Override
            public void onChanged(Object value) {
                onUserEvent((UserEvent) value);
            }
        });
        summaryViewModel.addConfCmdObservers(activity, activity, changeLiveDataList);
    }

    /**
     * Needs both the stored host-or-co-host flag and ConferenceHelper.canStopSummary(); if either
     * is false, the negative button becomes Leave.
     */
    private boolean canStopAi() {
        return isAiEnabled && ConferenceHelper.canStopSummary();
    }

    /**
     * Only this factory sets the flag; newInstance passes no arguments, so liveNotesMode stays
     * false.
     */
    public static ZmSummaryDisclaimerDialog newLiveNotesInstance() {
        Bundle args = BundleFactory.newBundleWithBoolean(liveNotesKey, true);
        ZmSummaryDisclaimerDialog ret = new ZmSummaryDisclaimerDialog();
        ret.setArguments(args);
        return ret;
    }

    public static ZmSummaryDisclaimerDialog newInstance() {
        return new ZmSummaryDisclaimerDialog();
    }

    /**
     * Used in both modes: records agreement on the conference instance, then enables live notes.
     */
    private void agreeToDisclaimer() {
        ConfInstMgr.getInstance().getDefaultConfInst().agreeSmartSummaryDisclaimer(true);
        AicPlusLiveNotesUtils.setLiveNotesEnabled(null, true);
    }

    /**
     * Disagreement is recorded before leaving. The call is left only when hosted in
     * ConfUiActivity, but the dialog is dismissed either way.
     */
    private void leaveConference() {
        ConfInstMgr.getInstance().getDefaultConfInst().agreeSmartSummaryDisclaimer(false);
        FragmentActivity activity = getActivity();
        if (activity instanceof ConfUiActivity) {
            MeetingJoinHelper.leaveCall((ConfUiActivity)activity);
        }
        dismiss();
    }

    /**
     * Turns the AI companion off and dismisses without calling agreeSmartSummaryDisclaimer.
     */
    private void declineDisclaimer() {
        AicPlusCompanionControl.toggleAiCompanion(false);
        dismiss();
    }

    /**
     * Re-reads the host-or-co-host state and acts only when it changed, using the same
     * Stop-or-Leave rule as onCreateDialog. For example, a participant promoted to co-host flips
     * the flag from false to true, and if the summary can be stopped outside live-notes mode, the
     * button becomes Stop. The new View listener replaces the one set through the builder.
     */
    private void refreshButtons() {
        Button closeButton;
        if (dialog == null) {
            return;
        }
        boolean isAnotherAiEnabled = MeetingCommonUtils.isHostOrCoHost();
        if (isAiEnabled != isAnotherAiEnabled) {
            isAiEnabled = isAnotherAiEnabled;
            closeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (closeButton == null) {
                // The flag has already been updated, so a missing button is not retried until the
                // role changes again.
                return;
            }
            if (canStopAi() && !liveNotesMode) {
                closeButton.setText(R.string.zm_iq_summary_stop_647125);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       handleStop(ZmSummaryDisclaimerDialog.this);
                    }
                });
            } else {
                closeButton.setText(R.string.zm_btn_leave_conference);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleLeave(ZmSummaryDisclaimerDialog.this);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        // Without arguments, liveNotesMode stays false and the summary disclaimer is shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveNotesMode = bundle.getBoolean(liveNotesKey);
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
        LogHelper.info(logTag, "onCreateDialog, customizeInfo.isEmpty() ");
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // With no conference context, an empty dialog is returned and nothing is reported to the
        // service.
        if (defaultConfContext == null) {
            return createEmptyDialog();
        }
        if (liveNotesMode) {
            applyLiveNotesDisclaimer(activity, defaultConfContext, builder);
        } else {
            applySummaryDisclaimer(activity, defaultConfContext, builder);
        }
        // Seeding the flag here is what later refreshButtons calls compare against.
        isAiEnabled = MeetingCommonUtils.isHostOrCoHost();

        builder.setVerticalButtons(true).setMessageCenter(true).setCancelable(false).setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               handleAgree(ZmSummaryDisclaimerDialog.this);
            }
        });

        if (canStopAi() && !liveNotesMode) {
            builder.setNegativeButton(R.string.zm_iq_summary_stop_647125,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handleStop(ZmSummaryDisclaimerDialog.this);
                        }
                    });
        } else {
            builder.setNegativeButton(R.string.zm_btn_leave_conference, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handleLeave(ZmSummaryDisclaimerDialog.this);
                }
            });
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, so back never closes the dialog; other keys
        // pass through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        // Reports the text captured by the apply method, which has already run at this point.
        ServiceLocator.getService().onStringEvent(disclaimerContent, 8);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ServiceLocator.getService().onDialogAction(ZmSummaryDisclaimerDialog.this, 8);
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // In DialogFragment, onCreateDialog runs before onCreateView, so the dialog field is set
        // by the time these observers can fire.
        registerAiStatusListeners();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed first, and the dialog field is nulled last so any later refresh
        // becomes a no-op.
        summaryViewModel.removeObservers();
        super.onDestroyView();
        dialog = null;
    }

    /**
     * Static entry points called from the click and observer listeners, each forwarding to the
     * matching private method of the given instance.
     */
    public static void handleAgree(ZmSummaryDisclaimerDialog instance) {
        instance.agreeToDisclaimer();
    }

    public static void handleLeave(ZmSummaryDisclaimerDialog instance) {
        instance.leaveConference();
    }

    public static void handleStop(ZmSummaryDisclaimerDialog instance) {
        instance.declineDisclaimer();
    }

    public static void handleRefresh(ZmSummaryDisclaimerDialog instance) {
        instance.refreshButtons();
    }
}
