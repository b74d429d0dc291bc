package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.clinicalnote.ZmClinicalNoteHelper;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfStateHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.AlertDialogEvent;
import com.belrozo.videobox.conference.model.data.CmaRegionChangeEvent;
import com.belrozo.videobox.conference.model.data.RecordingResultData;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.ZmMeetingStatusImageView;
import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.MeetingStatusItem;
import com.belrozo.videobox.conference.ui.container.control.status.TopMeetingStatusContainer;
import com.belrozo.videobox.conference.viewmodel.ZMConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveErrorViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveErrorEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveStateData;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ViewModelEventParam;
import com.belrozo.videobox.dialog.ZmArchiveReminderDialog;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.utils.meeting.MeetingIndicatorUtils;
import com.belrozo.videobox.view.TipWindow;
import com.belrozo.videobox.view.tips.TipDialogHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContainerActivityHost;
import unnamed.ShareStateUtils;
import unnamed.a36;
import unnamed.oy0;
import us.zoom.captions.LTTMultiInstHelper;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionShowZRAlertParam;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.lifecycle.ObservableValue;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.meeting.sharesource.data.ShareSourceInfo;
import us.zoom.share.base.ShareModule;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.data.SceneChangeParam;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.widget.toast.ZMToast;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.SpacesIpcHelper;

public class MeetingStatusContainer extends MeetingControlContainerBase
        implements View.OnClickListener {

    @Nullable
    private View containerView;

    @Nullable
    private LinearLayout statusLayout;

    @Nullable
    private AppCompatImageView aiIconView;

    @Nullable
    private TextView interpretationIconText;

    @Nullable
    private TextView statusTextView;

    @Nullable
    private View archiveTipAnchor;

    @Nullable
    private TipWindow lobbyDialog;

    @Nullable
    private View archiveView;

    @Nullable
    private ZMCommonTextView backstageStatusText;

    /**
     * Bound to the looper of the thread that constructs this container; the delayed label update
     * in addTabButton runs on that thread.
     */
    private final Handler handler = new Handler();

    @NonNull
    private final TopMeetingStatusContainer statusModel = new TopMeetingStatusContainer();

    private boolean disclaimerPending = false;

    private void showBandwidthLimitDialog(int hintResId, int tipTitleId) {
        // Skipped entirely while alerts are suppressed or while presenting a share.
        if (!ConfStateHelper.shouldSkipAlerts()) {
            if (!ShareStateUtils.isPresenting(ShareModule.INSTANCE)) {
                ZMActivity activity = getActivity();
                if (activity != null) {
                    CommonAlertDialog.Builder builder =
                            new CommonAlertDialog.Builder(activity).setTitle(tipTitleId).setMessage(hintResId)
                                    .setCancelable(false).setPositiveButton(R.string.zm_btn_ok, null);
                    final ConfViewModel confViewModel = (ConfViewModel) ZMConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
                    if (confViewModel != null) {
                        // The dialog is handed to the view model rather than shown directly;
                        // without a ConfViewModel nothing appears.
                        confViewModel.showAlertDialog(
                                new AlertDialogEvent(builder
                                        , ZmAlertDialogType.BANDWIDTH_LIMIT_DISABLE_VIDEO));
                    }
                }
            }
        }
    }

    public void showTipWindow(String text) {
        // Only one tip window exists; later calls just replace its text. The top margin is fixed
        // when it is created, so later layout offset changes do not move it.
        if (lobbyDialog != null) {
            lobbyDialog.setTipText(text);
        } else {
            ZMActivity activity = getActivity();
            if (activity != null) {
                // When tip windows are disabled the text is dropped and lobbyDialog stays null, so
                // a later call tries again.
                if (MeetingHelper.isTipWindowEnabled()) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        int topMargin = 0;
                        ConfViewModel confViewModel = (ConfViewModel) ZMConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
                        if (confViewModel != null) {
                            // The margin is the sum of the two layout offsets, for example 48 and
                            // 24 give 72; without a ConfViewModel it is 0.
                            topMargin = confViewModel.getLayoutMetrics().getTopOffset() + confViewModel.getLayoutMetrics().getExtraTopOffset();
                        }
                        lobbyDialog = new TipWindow(activity, topMargin);
                        lobbyDialog.setTipText(text);
                        lobbyDialog.show(window.getDecorView());
                    }
                }
            }
        }
    }

    public static ZMActivity getHostActivity(MeetingStatusContainer meetingStatusContainer) {
        return meetingStatusContainer.getActivity();
    }


    /**
     * Never consumes touches, so events continue to other handlers.
     */
    @Override
    public boolean handleTouchEvent(View view, MotionEvent event) {
        return false;
    }

    /**
     * Returns the Flow's referenced views in reference order, skipping ids that resolve to no view
     * or to a view that is not a MeetingStatusItem. The list is empty when the Flow is null or its
     * parent is not a ConstraintLayout.
     */
    private ArrayList<MeetingStatusItem> getMeetingStatusIndicators(Flow flow){
        ArrayList<MeetingStatusItem> result =
                new ArrayList<MeetingStatusItem>();

        if (flow != null) {
            ViewParent parent = flow.getParent();
            if(parent instanceof ConstraintLayout){
                ConstraintLayout constraintLayout = (ConstraintLayout)parent;
                int[] ids = flow.getReferencedIds();
                if(ids != null){
                    for(int i = 0; i < ids.length; i++){
                        View view = constraintLayout.findViewById(ids[i]);
                        if(view instanceof MeetingStatusItem){
                            result.add((MeetingStatusItem) view);
                        }
                    }
                }
            }
        }

        return result;
    }

    public void onPrincipleSceneChanged(final PrincipleScene currentScene, final SceneChangeParam param) {
        statusModel.onSceneChanged(currentScene, param);
        refreshSignLanguage();
    }

    @Override
    public void refreshView(Context context, ViewModelEventParam eventParam, boolean directRefresh) {
        // Every refresh event runs the full updateAllViews.
        updateAllViews();
    }

    private void refreshCmaWebinarToast(ZMActivity activity) {
        LogHelper.log(getStatusTag(), ",checkAndRefreshCMAWebinarToast checkWebinarArchiveTip begin", new Object[0]);
        // All three conditions must hold: a webinar, multiple CMA enabled, and CMA in progress.
        if (ConfStateHelper.isWebinar() && ZmConfMultiInstHelper.getInstance().isMultipleCMAEnabled() && ZmConfMultiInstHelper.getInstance().isCMAInProgress()) {
            LogHelper.log(getStatusTag(), ",checkAndRefreshCMAWebinarToast checkWebinarArchiveTip", new Object[0]);
            checkWebinarArchiveTip(activity);
        }
    }

    private void showSpokenLanguageDialog(int languageId, boolean isOtherLanguage) {
        int titleId = isOtherLanguage ? R.string.zm_caption_lid_confirm_speaking_language_title_940554
                : R.string.zm_caption_lid_select_speaking_language_title_940554;
        int msgId = isOtherLanguage ? R.string.zm_caption_lid_confirm_speaking_language_msg_940554 :
                R.string.zm_caption_lid_select_speaking_language_title_940554;

        ContainerActivityHost hostActivity = getActivity();
        // Without a host activity nothing is shown and the prompt is not marked as shown.
        if (hostActivity == null) {
            return;
        }

        String title = hostActivity.getResources().getString(titleId);
        String msg = hostActivity.getResources().getString(msgId);
        CommonAlertDialog.Builder confirmDlgBuilder = new CommonAlertDialog.Builder(hostActivity)
                .setCancelable(true)
                .setTitle((CharSequence) title)
                .setMessage(msg)
                .setVerticalButtons(true);
        Resources resources = hostActivity.getResources();
        String btnContinueText = isOtherLanguage
                ? resources.getString(R.string.zm_caption_lid_confirm_speaking_language_change_940554,
                        LTTMultiInstHelper.getLanguageText(languageId))
                : resources.getString(R.string.zm_caption_lid_select_speaking_language_select_940554);
        confirmDlgBuilder.setPositiveButton(btnContinueText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When confirming, the detected language is applied directly and a refresh
                // follows; in the select variant the id goes to relayIntUpdate instead.
                if (isOtherLanguage) {
                    CaptionHelper.setSpeakingLanguage(languageId);
                    triggerRefresh(MeetingStatusContainer.this);
                } else {
                    relayIntUpdate(MeetingStatusContainer.this, languageId);
                }
            }
        });
        // The "select other" button exists only in the confirm variant.
        if (isOtherLanguage) {
            confirmDlgBuilder.setNeutralButton(R.string.zm_caption_lid_confirm_speaking_language_select_other_940554, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    relayIntUpdate(MeetingStatusContainer.this, languageId);
                }
            });
        }
        confirmDlgBuilder.setNegativeButton(R.string.zm_btn_cancel, null);
        confirmDlgBuilder.create().show();
        // The prompt is marked shown as soon as the dialog opens, whichever button is later
        // pressed, including cancel.
        CaptionHelper.setLanguagePromptShown(true);
    }

    private void refreshViews(Boolean aBoolean) {
        refreshAiIcon();

        showAiTip();
    }

    private void showZrAlert(ActionShowZRAlertParam param) {
        SpacesIpcHelper.showJoinMeetingError(param.getTitleResId(), param.getMsgResId(),
                param.getErrorCode(), param.isOtherError());
    }

    private void addTabButton(String tabId) {
        String TAG = "ZmMeetingStatusContainer";
        LogHelper.log(TAG, "addZMTextButton() called with: tabId = [" + tabId + "]", new Object[0]);

        ZMActivity activity = getActivity();
        if (activity == null || statusLayout == null) {
            return;
        }

        ConfAppProtos.CmmIndicatorInfo info = MeetingIndicatorUtils.getIndicatorInfo(tabId);
        // An id with no indicator info adds nothing and leaves statusLayout visibility unchanged.
        if (info == null) {
            return;
        }

        ConfAppProtos.CmmIndicatorTab tabInfo = info.getTabInfo();
        final View tabView;
        if (tabInfo.getIsNeedShowTabName()) {
            ZMTextButton tabButton = new ZMTextButton(activity);
            tabButton.setText(tabInfo.getTabName());
            tabView = tabButton;
        } else {
            ZmMeetingStatusImageView statusImageView = new ZmMeetingStatusImageView(activity);
            tabView = statusImageView;
        }
        tabView.setTag(tabId);
        final Resources resources = activity.getResources();
        // The icon loads asynchronously, so the tab is added and shown before it has an image; if
        // the load is cleared, the view keeps whatever it had.
        com.bumptech.glide.a.e(activity).h(activity).asBitmap().load(tabInfo.getFilePath()).into(new oy0() {
            @Override
            public void onResourceReady(Object resource, a36 transition) {
                applyBitmap((Bitmap) resource, transition);
            }

            @Override
            public void onLoadCleared(Drawable drawable) {

            }

            void applyBitmap(Bitmap resource, a36 transition) {
                // Scales the loaded bitmap to a square whose sides are both zm_dialog_radius_big
                // in pixels, without filtering, whatever the source aspect ratio.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource,
                        resources.getDimensionPixelSize(R.dimen.zm_dialog_radius_big),
                        resources.getDimensionPixelSize(R.dimen.zm_dialog_radius_big), false);

                Drawable icon = new BitmapDrawable(resources, scaledBitmap);
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

                if (tabView instanceof ZMTextButton) {
                    ((ZMTextButton) tabView).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                    ((ZMTextButton) tabView).setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.zm_margin_smallest));
                } else if (tabView instanceof ZmMeetingStatusImageView) {
                    ((ZmMeetingStatusImageView) tabView).setImageDrawable(icon);
                }
                // The accessibility description is set only for the clinical note indicator, and
                // only once its bitmap has arrived.
                if (ZmClinicalNoteHelper.INSTANCE.isClinicalNoteIndicator(tabId)) {
                    tabView.setContentDescription(activity.getString(R.string.zm_clinical_notes_indicator_ax_940523));
                }
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(R.dimen.zm_btn_height_24dp));

        // Only named tabs get a right margin; icon-only tabs sit flush.
        if (tabInfo.getIsNeedShowTabName()) {
            layoutParams.setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small), 0);
        }
        tabView.setLayoutParams(layoutParams);

        if (tabView instanceof ZMTextButton) {
            ((ZMTextButton) tabView).setTextColor(resources.getColor(R.color.zm_v1_white));
            ((ZMTextButton) tabView).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.zm_font_normal_size));
            ((ZMTextButton) tabView).setPadding(0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small), 0);
        }

        tabView.setVisibility(View.VISIBLE);
        tabView.setOnClickListener(this);
        // No check for an existing tab with the same id, so a repeated tabId adds a second view,
        // and removeTabButton removes only the first match.
        statusLayout.addView(tabView);
        statusLayout.setVisibility(View.VISIBLE);
        // Runs 1000 ms after the tab is added; it picks the speaker or interpreter label from the
        // clinical note state at that moment, not at add time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ZmClinicalNoteHelper.INSTANCE.isClinicalNoteStarted()) {
                    setSpeakerLabel(MeetingStatusContainer.this,
                            ZmClinicalNoteHelper.INSTANCE.getClinicalNoteIndicatorId());
                } else {
                    setInterpreterLabel(MeetingStatusContainer.this,
                            ZmClinicalNoteHelper.INSTANCE.getClinicalNoteIndicatorId());
                }
            }
        }, 1000);
    }

    private boolean isViewAnimating(View view) {
        Animation animation = view.getAnimation();
        return animation != null && animation.hasStarted();
    }


    // Removes the tab view tagged with the given id and drops the id from the list.
    private void removeTabButton(String meetingTipId, List<String> indicateStatusList) {
        // An empty or null id returns early and leaves the list untouched.
        if (statusLayout == null || StringUtils.isEmptyOrNull(
                meetingTipId)) {
            return;
        }
        View removeView = null;
        for (int i = 0; i < statusLayout.getChildCount(); i++) {
            View tmpView = statusLayout.getChildAt(i);
            // Every child of statusLayout must carry a String tag or none, because this cast runs
            // on each child scanned before a match is found; addTabButton sets the tabId as that
            // tag.
            String tmpMeetingTipId = (String) tmpView.getTag();
            if (StringUtils.isSameString(meetingTipId, tmpMeetingTipId)) {
                removeView = tmpView;
                break;
            }
        }
        if (removeView != null) {
            statusLayout.removeView(removeView);
        }
        // The id is dropped from the list even when no view with that tag was found.
        indicateStatusList.remove(meetingTipId);
    }


    private boolean isShareSourceMatched(ShareSourceInfo param) {
        // Non-local share sources never match.
        if (param instanceof ShareSourceInfo.LocalSource) {
            int shareType = ShareModule.INSTANCE.getDi().getShareSourceRepository()
                    .getShareType(param.getInstanceType(), param.getShareSourceId());
            if (shareType == 24) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    private void onRequestStartRecordingResult(RecordingResultData data) {
        LogHelper.log(getStatusTag(), "onRequestStartRecordingResult: =", new Object[0]);
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ConfEventBus eventBus = ConfEventBus.getInstance();

        // The pending request tip is dismissed for every result, including ones that show no
        // message.
        UIMsgArgs uiMsgArgs = new UIMsgArgs(ConfInstMgr.getInstance().getConfInstType(), ZmConfUICmdType.ON_DISMISS_MEETING_TIP);
        eventBus.getUiDispatcher()
                .dispatch(new ConfUiCommand(uiMsgArgs, MeetingTipsID.TIP_REQUEST_SMART_RECORDING_RESULT));

        String msg = "";
        // Timeout is checked before decline, so a result reporting both shows the timeout text.
        if (data.isTimeout()) {
            msg = activity.getString(R.string.zm_msg_request_host_record_timeout_608902);
        } else if (data.isDeclined()) {
            msg = activity.getString(R.string.zm_msg_request_host_record_decline_608902);
        } else {
            return;
        }

        // The result message stays up for 4000 ms, that is 4 seconds.
        TipDialogHelper.showTip(fragmentManager, false, msg, true, 4000L);
    }

    private void onCmaRegionChanged(CmaRegionChangeEvent event) {
        LogHelper.log(getStatusTag(), "OnCMARegionChanged: isHasCMAProgress=", new Object[0]);
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IConfStatus confStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
        if (confStatus == null) {
            return;
        }
        // Without the archive anchor the whole event is ignored, including the failure status.
        if (archiveTipAnchor == null) {
            return;
        }
        if (event.getStatus() == 0) {
            // For status 0, a CMA that is still in progress with non-zero options keeps the
            // current reminder and recording views. Otherwise they are torn down, and the status
            // checks below do not match.
            if (confStatus.hasCMAInProgress() && confStatus.getCMAOptions() > 0L) {
                return;
            }
            ZmArchiveReminderDialog.dismiss(getActivity(), "normal_archive_des");
            LogHelper.log(getStatusTag(), "OnCMARegionChanged: dismissShow", new Object[0]);
            updateRecordingViews(false);
            TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
        }
        if (event.getStatus() == 1) {
            LogHelper.log(getStatusTag(), "OnCMARegionChanged: ARCHIVE_STATUS_JOINED=", new Object[0]);
            showCmaReminderIfNeeded(activity);
            return;
        }
        if (event.getStatus() != 2) {
            return;
        }
        LogHelper.log(getStatusTag(), "OnCMARegionChanged: ARCHIVE_STATUS_FAILED=", new Object[0]);
        // The failure dialog is raised only when our own CMA region is non-empty and equals the
        // region in the event.
        CmmUser myself = ConfInstMgr.getInstance().getUserList(1).getMyself();
        if (myself != null) {
            String region = myself.getCMARegion();
            if (StringUtils.isEmptyOrNull(region)) {
                return;
            }
            LogHelper.log(getStatusTag(), "OnCMARegionChanged: cmaRegion=" + region + ",zmCMARegionChangeEvent.getRegion()==" + event.getRegion(), new Object[0]);
            if (region.equals(event.getRegion())) {
                ArchiveErrorViewModel archiveErrorViewModel = (ArchiveErrorViewModel) ZMConfViewModelProvider.getInstance().getViewModel(getActivity(), ArchiveErrorViewModel.class.getName());
                if (archiveErrorViewModel != null) {
                    ObservableValue observableValue = archiveErrorViewModel.getMutableLiveData(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG);
                    if (observableValue != null) {
                        observableValue.setValue(new ArchiveErrorEvent(true, confStatus.getCMAOptions()));
                    }
                    // The plist icon is updated only when an ArchiveErrorViewModel exists, even if
                    // its live data is missing.
                    updateCmaIconInPlist(activity);
                }
            }
        }
    }

    private void refreshArchiveTip(ArchiveStateData data) {
        ZMActivity activity = getActivity();
        if (activity != null) {
            // While in GR the anchor is hidden and no other archive state is touched.
            if (GRMgr.getInstance().isInGR()) {
                if (archiveTipAnchor != null) {
                    archiveTipAnchor.setVisibility(View.GONE);
                }
                return;
            }
            ConfViewModel confViewModel = (ConfViewModel) ZMConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
            if (data.isArchiveEnabled()) {
                // With archive options of 0 and no Zoom Phone ACR state, the fixed hint string is
                // used; otherwise the text is built from the options.
                if (data.getArchiveOptions() == 0L && !ConfInstMgr.getInstance().getConfStatusObj().isInZoomPhoneACRState()) {
                    String hintText = activity.getString(R.string.zm_archive_tip_185482);
                    if (confViewModel != null) {
                        confViewModel.setArchiveTip((CharSequence) hintText);
                    }
                    if (archiveTipAnchor != null) {
                        archiveTipAnchor.setVisibility(View.VISIBLE);
                    } else {
                        // The tip text is still stored on the view model when the anchor is
                        // missing, so only the anchor's visibility is lost.
                        ErrorReporter.reportError("refreshArchive");
                    }
                    // An archive tip that is already open is shown again so it picks up the new
                    // text; a requested reminder below also opens it, so both can run in one pass.
                    if (TipDialogHelper.isTipShowing(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                        showArchiveTip();
                    }
                    if (data.shouldShowReminder()) {
                        showArchiveTip();
                    }
                } else {
                    CmmConfStatus cmmConfStatus = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
                    if (cmmConfStatus == null) {
                        return;
                    }
                    if (archiveTipAnchor == null) {
                        return;
                    }
                    // An empty hint hides the anchor, and it also suppresses the reminder below.
                    String hintText = MeetingHelper.getArchiveTipText(activity, cmmConfStatus, data.getArchiveOptions(), true);
                    if (!StringUtils.isEmptyOrNull(hintText)) {
                        CharSequence hintDes = ConfActivityHelper.getArchiveTipDescription(activity, cmmConfStatus, data.getArchiveOptions(), hintText);
                        ConfViewModel confViewModel2 = (ConfViewModel) ZMConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel.class.getName());
                        if (confViewModel2 != null) {
                            confViewModel2.setArchiveTip(hintDes);
                        }
                        archiveTipAnchor.setVisibility(View.VISIBLE);
                        if (TipDialogHelper.isTipShowing(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name())) {
                            showArchiveTip();
                        }
                    } else {
                        archiveTipAnchor.setVisibility(View.GONE);
                    }
                    if (data.shouldShowReminder()) {
                        if (!ConfStateHelper.shouldSkipAlerts() && !StringUtils.isEmptyOrNull(hintText)) {
                            showArchiveTip();
                            // The reminder dialog opens only when hasShownArchiveReminder returns
                            // false for these options and a ConfViewModel exists. Reminder types
                            // other than the two matched below show no dialog.
                            if (!MeetingHelper.hasShownArchiveReminder(cmmConfStatus, data.getArchiveOptions()) && confViewModel != null) {
                                if (StringUtils.isSameString(data.getReminderType(), "normal_archive_des")) {
                                    String uiReminderContentText = MeetingHelper.getArchiveTipText(activity, cmmConfStatus, data.getArchiveOptions(), false);
                                    if (!StringUtils.isEmptyOrNull(uiReminderContentText)) {
                                        DialogInfo dialogInfo = new DialogInfo(ZmDialogFragmentType.ARCHIVE_REMINDER, uiReminderContentText);
                                        confViewModel.showDialogFragment(dialogInfo);
                                    }
                                } else if (StringUtils.isSameString(data.getReminderType(), "zoom_phone_acr_des")) {
                                    String uiReminderContentText2 = activity.getString(R.string.zm_archive_audio_236360);
                                    DialogInfo dialogInfo2 = new DialogInfo(ZmDialogFragmentType.ACR_REMINDER, uiReminderContentText2);
                                    confViewModel.showDialogFragment(dialogInfo2);
                                }
                            }
                        }
                    } else if (data.isArchiveEnabled() && ConfStateHelper.isWebinar()) {
                        checkWebinarArchiveTip(activity);
                    }
                }
            } else if (data.getArchiveOptions() == 0L) {
                TipDialogHelper.dismissTip(activity.getSupportFragmentManager(), TipMessageType.TIP_ARCHIVE_DES.name());
                if (archiveTipAnchor != null) {
                    archiveTipAnchor.setVisibility(View.GONE);
                }
            }
        }
    }

    private void checkAndShowAiOffToast(boolean isFromAIMeetingQuestions) {
        LogHelper.log(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast isFromAIMeetingQuestions==" + isFromAIMeetingQuestions, new Object[0]);
        boolean needShowTurnOffToast;
        // The flag chooses which other AI feature to check: from meeting questions it checks the
        // summary, otherwise it checks meeting questions. The off toast appears only when that
        // other feature is not running.
        if (!isFromAIMeetingQuestions) {
            boolean isMeetingQuestionsStarted = ConfStateHelper.isMeetingQuestionsStarted();
            needShowTurnOffToast = !isMeetingQuestionsStarted;
            LogHelper.log(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast isMeetingQuestionsStarted==" + isMeetingQuestionsStarted, new Object[0]);
        } else {
            boolean isSummaryStarted = MeetingHelper.isSummaryStarted();
            needShowTurnOffToast = !isSummaryStarted;
            LogHelper.log(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast isSummaryStarted==" + isSummaryStarted, new Object[0]);
        }
        LogHelper.log(MeetingStatusContainer.class.getName(), ",checkAndShowAIOffToast needShowTurnOffToast==" + needShowTurnOffToast, new Object[0]);
        if (needShowTurnOffToast) {
            Context context = getActivity();
            if (context != null) {
                String text = context.getString(R.string.zm_ai_turn_off_toast_647125);
                // The tip is anchored to the AI icon when it exists; otherwise it falls back to a
                // plain toast.
                if (aiIconView != null) {
                    MeetingIndicatorUtils.showTipAtView(text, aiIconView, context);
                } else {
                    ZMToast.show(text, 1);
                }
            }
        }
    }
}
