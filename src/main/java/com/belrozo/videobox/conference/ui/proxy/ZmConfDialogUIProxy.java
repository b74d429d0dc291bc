/*
 * Shows, replaces and dismisses the conference screen's dialogs, toasts, tips and bottom sheets in
 * response to LiveData events. When an activity is attached, setActivity registers observer maps
 * for dialog, archive, conference, UI-command, user-command and conference-command events. Most
 * observers unwrap their payload, report a missing payload or activity through ErrorReporter, and
 * call a private show or dismiss method. Those methods share fragmentMap and alertDialogMap, which
 * track one dialog per type, plus cached host-key, recording and video-start dialogs. Several
 * flows first let a turn-on-tips check or AdvisoryMessageCenterHelper claim a notice and fall back
 * to a local dialog only when neither does.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.CmrStorageInfo;
import com.belrozo.videobox.broadcast.model.pt.PtCommonEventParam;
import com.belrozo.videobox.common.model.MessageInfo;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.clinicalnote.ZmClinicalNoteHelper;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.actionsheet.DeviceTestActionSheet;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.AlertDialogEvent;
import com.belrozo.videobox.conference.model.data.CallParticipant;
import com.belrozo.videobox.conference.model.data.ClinicalNoteSwitchRequest;
import com.belrozo.videobox.conference.model.data.LocalRecordRequest;
import com.belrozo.videobox.conference.model.data.SmartRecordingRequest;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmAICompanionNoticeBottomSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewInMeetingVerifyCodeSheet;
import com.belrozo.videobox.conference.ui.dialog.ZmCanNotTurnOffSmartRecordingDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewConfAllowTalkDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewHostKeyErrorDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewIncomingCallDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewLiveStreamDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewRealNameAuthDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewSelectURLDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewSwitchCallDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmPromptToPanelistDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmReceiveRequestingSmartRecordingDialog;
import com.belrozo.videobox.conference.ui.tip.ZmPhoneAudioTip;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfVideoModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.LiveTranscriptionModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipVideoModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ArchiveErrorEvent;
import com.belrozo.videobox.conference.viewmodel.model.ui.CallRoomFailInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.DialogInfo;
import com.belrozo.videobox.dialog.AlertFreeMeetingDialog;
import com.belrozo.videobox.dialog.CannotStartVideoDialog;
import com.belrozo.videobox.dialog.CannotUnmuteDialog;
import com.belrozo.videobox.dialog.CmrFullStorageDialog;
import com.belrozo.videobox.dialog.ConfirmSharePronounsDialog;
import com.belrozo.videobox.dialog.FocusModeMsgDialog;
import com.belrozo.videobox.dialog.LiveStreamedOnNDIDialog;
import com.belrozo.videobox.dialog.PayerReminderDialog;
import com.belrozo.videobox.dialog.RecordingReminderDialog;
import com.belrozo.videobox.dialog.ShareAlertDialog;
import com.belrozo.videobox.dialog.UpgradeFreeMeetingDialog;
import com.belrozo.videobox.dialog.UpgradeFreeMeetingErrorDialog;
import com.belrozo.videobox.dialog.ZMLiveStreamReminderDialog;
import com.belrozo.videobox.dialog.ZMRealNameConfirmDialog;
import com.belrozo.videobox.dialog.ZmAIDisclaimerDialog;
import com.belrozo.videobox.dialog.ZmAiTipDialog;
import com.belrozo.videobox.dialog.ZmArchiveFailedReminderDialog;
import com.belrozo.videobox.dialog.ZmArchiveReminderDialog;
import com.belrozo.videobox.dialog.ZmAskHostStartSummaryDialog;
import com.belrozo.videobox.dialog.ZmBeforeUpgradeMMRDialog;
import com.belrozo.videobox.dialog.ZmStopQueryDialog;
import com.belrozo.videobox.dialog.ZmSummaryDisclaimerDialog;
import com.belrozo.videobox.dialog.ZmTurnOnAgainDialog;
import com.belrozo.videobox.dialog.conf.CloseOtherMeetingDialog;
import com.belrozo.videobox.dialog.conf.WebinarNeedRegisterDialog;
import com.belrozo.videobox.dialog.conf.ZMLiveTranscriptionRequestDialog;
import com.belrozo.videobox.dialog.conf.ZMRegistrationRequiredDialog;
import com.belrozo.videobox.dialog.conf.ZmMeetingRegisterDialog;
import com.belrozo.videobox.dialog.conf.ZmRemoteAdminDialog;
import com.belrozo.videobox.dialog.conf.ZmWebinarRegisterDialog;
import com.belrozo.videobox.dialog.customizedDisclaimer.ZmAICDisclaimerWebViewDialog;
import com.belrozo.videobox.dialog.customizedDisclaimer.ZmLiveStreamReminderWebViewDialog;
import com.belrozo.videobox.dialog.customizedDisclaimer.ZmRTMSDisclaimerWebViewDialog;
import com.belrozo.videobox.fragment.LocalRecordPermissionHelper;
import com.belrozo.videobox.fragment.RecordControlDialog;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.sdk.ConfStatusHolder;
import com.belrozo.videobox.util.TrackingHelper;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.utils.meeting.MeetingIndicatorUtils;
import com.belrozo.videobox.utils.meeting.SmartRecordingUtils;
import com.belrozo.videobox.view.E2ECodeUpdateMessageTip;
import com.belrozo.videobox.view.LanguageInterpretationDialog;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import com.belrozo.videobox.view.tips.ToastTip;

import java.util.HashMap;
import java.util.List;

import com.belrozo.videobox.utils.meeting.ConfLocalHelper;
import us.zoom.uicommon.utils.WaitingDialogUtils;
import unnamed.ConfE2EHelper;
import androidx.lifecycle.Observer;
import kotlin.Unit;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.utils.AicPlusCompanionControl;
import us.zoom.aicplus.conf.utils.AicPlusLiveNotesUtils;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionCallOutRoomParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.meeting.advisory.data.message.AdvisoryMessage;
import us.zoom.meeting.advisory.helper.AdvisoryMessageCenterHelper;
import us.zoom.meeting.advisory.intent.AdvisoryMessageIntent;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;

import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * UI proxy whose state is the set of dialogs it has opened; the maps and cached dialog fields
 * below are read and written from observer callbacks and dialog click handlers, and release clears
 * pending main-thread work before the base class releases.
 */
public class ZmConfDialogUIProxy extends BaseUIProxy {
  /**
   * Non-null exactly while the verify-host-key progress dialog from showVerifyHostKeyDialog is
   * open; cleared by its cancel listener or by dismissHostKeyDialog, and the null check in
   * showVerifyHostKeyDialog uses it to refuse a second dialog.
   */
  @Nullable
  private ProgressDialog hostKeyProgressDialog = null;
  /**
   * Holds at most one alert dialog per ZmAlertDialogType, as HashMap keys are unique;
   * showAlertDialog dismisses the dialog already stored for a type before storing the new one, and
   * dismissAlertDialog removes and closes it.
   */
  @NonNull
  protected HashMap<ZmAlertDialogType, CommonAlertDialog> alertDialogMap = new HashMap<>();
  /**
   * Holds at most one dialog fragment per ZmDialogFragmentType; most show methods remove the old
   * entry, dismiss it if showing, show a fresh fragment and put it back, while a few keep an entry
   * that is still showing and skip the new one.
   */
  @NonNull
  protected HashMap<ZmDialogFragmentType, ZMDialogFragment> fragmentMap = new HashMap<>();
  /**
   * Cached unable-to-record dialog, built once by showUnableToRecordDialog and re-shown on later
   * calls; dismissSilentViewDialogs sets it back to null when it closes it, so the next call
   * builds a new one.
   */
  @Nullable
  private CommonAlertDialog recordingDialog;
  /**
   * Cached start-video prompt; because it is built only when null, the title resource passed on
   * the first call stays for every later show until silent view resets the field.
   */
  @Nullable
  protected CommonAlertDialog videoStartDialog;

  /**
   * Bound to the main looper so posted runnables touch fragment managers on the UI thread; release
   * drops anything still queued.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * The same name is passed as the tag to most LogHelper calls in this class.
   */
  @Override
  public String getProxyName() {
    return "ZmConfDialogUIProxy";
  }

  @Override
  public void release() {
    // A null token removes every pending callback and message, so a toast posted by the
    // toast-status observer that has not yet run will never run against a released proxy.
    mainHandler.removeCallbacksAndMessages(null);
    super.release();
  }

  /**
   * Acts only for SILENT_VIEW: every other view mode, and a missing activity, leaves all dialogs
   * and map entries as they are. Each tracked type is removed from fragmentMap even when its
   * dialog is no longer showing, so the map holds none of these types afterwards.
   */
  private void dismissSilentViewDialogs(ZmConfViewMode viewMode) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    if (viewMode == ZmConfViewMode.SILENT_VIEW) {
      // The cached dialog is dropped only when it is showing; a built but hidden instance stays
      // cached and is re-shown by the next showUnableToRecordDialog call.
      if (recordingDialog != null && recordingDialog.isShowing()) {
        recordingDialog.dismiss();
        recordingDialog = null;
      }

      ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.SUMMARY_DISCLAIMER);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.AI_TIP);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      // The AI companion notice sheet is never stored in fragmentMap, so it is found and closed
      // through the fragment manager instead.
      ZmAICompanionNoticeBottomSheet.checkAndDismiss(activity.getSupportFragmentManager());

      fragment = fragmentMap.remove(ZmDialogFragmentType.HOST_CAN_NOT_TURN_OFF_SMART_RECORDING);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.REQUEST_START_SUMMARY);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.RESPONSE_TURN_OFF_TURN_ON_AI);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.AI_DISCLAIMER);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.NDI_BROADCAST_STATUS_CHANGED);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.ARCHIVE_REMINDER);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.ACR_REMINDER);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.LIVE_STREAM_REMINDER);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.LIVE_STREAM_REMINDER_WEBVIEW);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.STOP_QUERY);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.ASK_HOST_START_SUMMARY);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.TURN_ON_AGAIN);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.BEFORE_UPGRADE_MMR);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      fragment = fragmentMap.remove(ZmDialogFragmentType.ASK_HOST_TURN_OFF_TURN_ON_AI);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }

      // Other components are told about silent view before the video prompt is closed; the video
      // prompt is reset to null so a later request rebuilds it with a fresh title.
      ConfBoHelper.onEnterSilentView();
      if (videoStartDialog != null && videoStartDialog.isShowing()) {
        videoStartDialog.dismiss();
        videoStartDialog = null;
      }
      // CannotStartVideoDialog is shown through the fragment manager without a map entry, so it is
      // closed the same way.
      CannotStartVideoDialog.dismissDialog(activity.getSupportFragmentManager());
    }
  }

  /**
   * Builds a map from dialog event type to observer and hands it to liveDataHolder. Each anonymous
   * observer's onChanged casts the raw payload to the type its handleValue expects, so posting any
   * other payload type for a key throws ClassCastException at that cast.
   */
  @SuppressWarnings("unchecked")
  private void registerDialogLiveData(@NonNull ZMActivity activity) {
    HashMap<ZmConfDialogLiveDataType, Observer> liveDataObserverMap = new HashMap<>();
    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_TOAST_TIP, new Observer() {
      // Shows a tip with the message text and the message's own duration; a null message or
      // missing activity is reported under the event name and nothing is shown.
      public void handleValue(@Nullable MessageInfo messageInfo) {
        ZMActivity currentActivity = getActivity();
        if (messageInfo != null && currentActivity != null) {
          TipDialogHelper.show(activity.getSupportFragmentManager(), false,
              messageInfo.getMessage(), false, messageInfo.getDuration());
        } else {
          ErrorReporter.reportNullPointer("SHOW_TOAST_TIP");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((MessageInfo) data);

      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_SHARE_START_FAILED, new Observer() {
      // The error value is unboxed and passed on with a true flag; a null value or missing
      // activity is only reported.
      public void handleValue(@Nullable Integer errTime) {
        FragmentActivity activity = getActivity();
        if (activity != null && errTime != null) {
          ShareAlertDialog.showDialog(activity, activity.getSupportFragmentManager(), errTime.intValue(), true);
        } else {
          ErrorReporter.reportNullPointer("SHARE_START_FAILED");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Integer) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_POLLING_RETRIEVE_DOC_FAILED, new Observer() {
      // A null result code is reported; otherwise the code is formatted into the polling failure
      // alert.
      public void handleValue(@Nullable Integer resultCode) {
        if (resultCode == null) {
          ErrorReporter.reportNullPointer("SHOW_POLLING_RETRIEVE_DOC_FAILED");
          return;
        }
        showPollingRetrieveDocFailed(resultCode);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Integer) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_SWITCH_CALL_DIALOG, new Observer() {
      // Copies five wrapper values into a Bundle under the keys shown and shows a new
      // ZmNewSwitchCallDialog tagged with its class name; this dialog is not stored in
      // fragmentMap, so nothing here closes it later.
      public void handleValue(@Nullable ZMSwitchCallConfIntentWrapper wrapper) {
        FragmentActivity currentActivity = getActivity();
        if (wrapper == null || currentActivity == null) {
          ErrorReporter.reportNullPointer("SHOW_SWITCH_CALL_DIALOG");
          return;
        }
        ZmNewSwitchCallDialog dialog = new ZmNewSwitchCallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", wrapper.getmScreenName());
        bundle.putString("urlAction", wrapper.getmUrlAction());
        bundle.putBoolean("isStart", wrapper.isStart());
        bundle.putParcelable("ARG_REMINDER_OPTION", wrapper.getReminderOption());
        bundle.putBoolean("confidence", wrapper.isConfidence());
        dialog.setArguments(bundle);
        dialog.show(currentActivity.getSupportFragmentManager(), ZmNewSwitchCallDialog.class.getName());
      }

      @Override
      public void onChanged(Object data) {
        handleValue((ZMSwitchCallConfIntentWrapper) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_NEW_INCOMING_CALL_DIALOG, new Observer() {
      // The invitation proto is handed as-is to ZmNewIncomingCallDialog; missing data or activity
      // is only reported.
      public void handleValue(@Nullable PTAppProtos.InvitationItem invitationItem) {
        ZMActivity activity = getActivity();
        if (invitationItem != null && activity != null) {
          ZmNewIncomingCallDialog.showDialog(activity, invitationItem);
        } else {
          ErrorReporter.reportNullPointer("SHOW_NEW_INCOMING_CALL_DIALOG");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((PTAppProtos.InvitationItem) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_CANNOT_UNMUTE_DIALOG, new Observer() {
      // The Boolean's value is never read: false shows the dialog just as true does, and only null
      // is treated as missing.
      public void handleValue(@Nullable Boolean flag) {
        FragmentActivity activity = getActivity();
        if (flag != null && activity != null) {
          CannotUnmuteDialog.showDialog(activity.getSupportFragmentManager());
        } else {
          ErrorReporter.reportNullPointer("SHOW_CANNOT_UNMUTE_DIALOG");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_CMR_FULL_STORAGE_DIALOG, new Observer() {
      // Logs the storage info's string form before showing a new CmrFullStorageDialog for it; each
      // event creates a new dialog instance.
      public void handleValue(@Nullable CmrStorageInfo cmrState) {
        FragmentActivity activity = getActivity();
        if (cmrState == null || activity == null) {
          ErrorReporter.reportNullPointer("SHOW_CMR_FULL_STORAGE_DIALOG");
        } else {
          LogHelper.info("showCmrStorageFull", "showCmrStorageFull==" + cmrState.toString());
          CmrFullStorageDialog cmrFullStorageDialog = new CmrFullStorageDialog();
          cmrFullStorageDialog.showDialog(activity.getSupportFragmentManager(),
              CmrFullStorageDialog.class.getName(), cmrState, true);
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((CmrStorageInfo) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE, new Observer() {
      // Any non-null value, true or false, shows the start error alert; only null is reported.
      public void handleValue(@Nullable Boolean success) {
        if (success == null) {
          ErrorReporter.reportNullPointer("SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE");
          return;
        }
        showCmrStartError();
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED_USING_TOAST, new Observer() {
      // Needs both the activity and its ConfViewModel; a missing view model ends quietly without a
      // report. The toast is placed using the bottom bar height from the view model's toolbar
      // data.
      public void handleValue(@Nullable Boolean showToast) {
        ZMActivity activity = getActivity();
        if (showToast == null || activity == null) {
          ErrorReporter.reportNullPointer("SHOW_START_CAMERA_FAILED");
        } else {
          ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
              .getViewModel(activity, ConfViewModel.class.getName());
          if (confViewModel == null) {
            return;
          }
          ToastUtils.showAt(activity.getString(R.string.zm_alert_start_camera_failed_title),
              1, null, 0, confViewModel.getToolbarHeightData().getBottomBarHeight());
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED, new Observer() {
      // A non-null value sends the flow into requestCameraPermission, which either asks for the
      // camera permission or, if it is already granted, shows a failure dialog.
      public void handleValue(@Nullable Boolean showToast) {
        if (showToast == null) {
          ErrorReporter.reportNullPointer("SHOW_START_CAMERA_FAILED");
        } else {
          requestCameraPermission();
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_CANNOT_START_VIDEO_DIALOG, new Observer() {
      // The Integer level is unboxed and passed to CannotStartVideoDialog; a null level or missing
      // activity is only reported.
      public void handleValue(@Nullable Integer level) {
        FragmentActivity activity = getActivity();
        if (level == null || activity == null) {
          ErrorReporter.reportNullPointer("SHOW_CANNOT_START_VIDEO_DIALOG");
        } else {
          CannotStartVideoDialog.showDialog(activity.getSupportFragmentManager(), level.intValue());
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Integer) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT, new Observer() {
      // Delegates to showDialogFragment, which switches on the DialogInfo's type.
      public void handleValue(@Nullable DialogInfo info) {
        if (info == null) {
          ErrorReporter.reportNullPointer("SHOW_DIALOG_FRAGMENT");
        } else {
          showDialogFragment(info);
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((DialogInfo) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_ALERT_DIALOG, new Observer() {
      // Delegates to showAlertDialog, which replaces any alert of the same type.
      public void handleValue(@Nullable AlertDialogEvent event) {
        if (event == null) {
          ErrorReporter.reportNullPointer("SHOW_ALERT_DIALOG");
        } else {
          showAlertDialog(event);
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((AlertDialogEvent) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.HIDE_NEW_INCOMING_CALL_DIALOG, new Observer() {
      // Closes the incoming-call dialog matching the given meeting number.
      public void handleValue(@Nullable Long meetingNo) {
        ZMActivity activity = getActivity();
        if (meetingNo != null && activity != null) {
          ZmNewIncomingCallDialog.dismissDialog(activity, meetingNo.longValue());
        } else {
          ErrorReporter.reportNullPointer("HIDE_NEW_INCOMING_CALL_DIALOG");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Long) data);
      }
    });
    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_REAL_NAME_CONFIRM_DIALOG, new Observer() {
      // Any non-null value shows the real-name confirmation; the value itself is not read.
      public void handleValue(@Nullable Boolean isShow) {
        ZMActivity activity = getActivity();
        if (isShow != null && activity != null) {
          ZMRealNameConfirmDialog.showDialog(activity);
        } else {
          ErrorReporter.reportNullPointer("SHOW_REAL_NAME_CONFIRM_DIALOG");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_ALERT_FREE_MEETING_DIALOG, new Observer() {
      // The Boolean is passed through to decide whether the free-meeting alert shows its title.
      public void handleValue(@Nullable Boolean showTitle) {
        FragmentActivity activity = getActivity();
        if (showTitle != null && activity != null) {
          AlertFreeMeetingDialog.showDialog(activity.getSupportFragmentManager(), showTitle.booleanValue());
        } else {
          ErrorReporter.reportNullPointer("SHOW_ALERT_FREE_MEETING_DIALOG");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_PAYER_REMINDER_DIALOG, new Observer() {
      // Checks the activity here for reporting; showPayerReminderDialog checks it again before
      // showing.
      public void handleValue(@Nullable Boolean isMMR) {
        ZMActivity activity = getActivity();
        if (isMMR != null && activity != null) {
          showPayerReminderDialog(isMMR);
        } else {
          ErrorReporter.reportNullPointer("SHOW_PAYER_REMINDER_DIALOG");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_CONF_NOHOST_DIALOG, new Observer() {
      // The interval is formatted into the no-host message; for example an interval of 10 yields
      // that string with 10 in it. A new untracked SimpleMessageDialog is shown on each event.
      public void handleValue(@Nullable Long interval) {
        ZMActivity activity = getActivity();
        if (interval != null && activity != null) {
          String title = activity.getString(R.string.zm_msg_conf_no_host, interval);
          SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(title);
          dialog.show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
        } else {
          ErrorReporter.reportNullPointer("SHOW_CONF_NOHOST_DIALOG");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Long) data);
      }
    });
    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_CLOSE_OTHER_MEETING_DIALOG, new Observer() {
      // Any non-null value shows the close-other-meeting dialog; only null or a missing activity
      // is reported.
      public void handleValue(@Nullable Boolean isShow) {
        FragmentActivity activity = getActivity();
        if (isShow != null && activity != null) {
          CloseOtherMeetingDialog.showDialog(activity.getSupportFragmentManager());
        } else {
          ErrorReporter.reportNullPointer("SHOW_CLOSE_OTHER_MEETING_DIALOG");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_CONF_KMS_KEY_NOT_READY_DIALOG, new Observer() {
      // Any non-null value shows the cached unable-to-record dialog, which is built once and
      // re-shown rather than stacked.
      public void handleValue(@Nullable Boolean kmsKeyNotReady) {
        if (kmsKeyNotReady == null) {
          ErrorReporter.reportNullPointer("SHOW_CONF_KMS_KEY_NOT_READY_DIALOG");
          return;
        }
        showUnableToRecordDialog();
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });
    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG, new Observer() {
      // The received string is passed as the waiting dialog's message; the hide event below looks
      // up a fragment by the string it receives.
      public void handleValue(@Nullable String tag) {
        if (tag == null) {
          ErrorReporter.reportNullPointer("SHOW_WAITING_DIALOG");
          return;
        }
        showWaitingDialog(tag);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((String) data);
      }
    });
    liveDataObserverMap.put(ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG, new Observer() {
      // Closes whatever ZMDialogFragment carries the given tag; any other fragment type under that
      // tag is left alone.
      public void handleValue(@Nullable String tag) {
        if (tag == null) {
          ErrorReporter.reportNullPointer("HIDE_WAITING_DIALOG");
          return;
        }
        dismissFragmentByTag(tag);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((String) data);
      }
    });
    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_VERIFY_HOST_KEY_DIALOG, new Observer() {
      // Any non-null value opens the host-key progress dialog; a second event while one is open
      // does nothing because of the field check in showVerifyHostKeyDialog.
      public void handleValue(@Nullable Boolean isShow) {
        if (isShow == null) {
          ErrorReporter.reportNullPointer("SHOW_VERIFY_HOST_KEY_DIALOG");
          return;
        }
        showVerifyHostKeyDialog();
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });
    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_CONF_ALLOW_TALK_DIALOG, new Observer() {
      // true shows the allow-talk dialog and false dismisses it.
      public void handleValue(@Nullable Boolean isShow) {
        ZMActivity activity = getActivity();
        if (isShow == null || activity == null) {
          ErrorReporter.reportNullPointer("SHOW_VERIFY_HOST_KEY_DIALOG");
          return;
        }
        showAllowTalkDialog(isShow);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });
    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_SELF_TELEPHONE_INFO, new Observer() {
      // No null check is needed here: showThirdAudioTip returns on a null phone string.
      public void handleValue(@Nullable String s) {
        showThirdAudioTip(s);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((String) data);
      }
    });
    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_CALL_ROOM_FAIL, new Observer() {
      // A null info is reported; otherwise the call-back alert is shown.
      public void handleValue(@Nullable CallRoomFailInfo info) {
        if (info == null) {
          ErrorReporter.reportNullPointer("SHOW_CALL_ROOM_FAIL");
          return;
        }
        showCallRoomFailed(info);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((CallRoomFailInfo) data);
      }
    });
    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG, new Observer() {
      // Shows one request dialog per participant in the transcription model's request list and
      // then clears that list, so the next event does not show the same participants again; a
      // missing model does nothing.
      public void handleValue(@Nullable Boolean isEnable) {
        ZMActivity activity = getActivity();
        if (isEnable == null || activity == null) {
          ErrorReporter.reportNullPointer("SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG");
          return;
        }
        LiveTranscriptionModel model = (LiveTranscriptionModel) ConfViewModelProvider.getInstance()
            .getViewModel(activity, LiveTranscriptionModel.class.getName());
        if (model != null) {
          List<CallParticipant> reqUsers = model.getRequestList();
          for (CallParticipant callParticipant : reqUsers) {
            ZMLiveTranscriptionRequestDialog.showDialog(activity, callParticipant);
          }
          reqUsers.clear();
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });
    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG, new Observer() {
      // The message id is used as the title resource only when the cached prompt is first built.
      public void handleValue(@Nullable Integer msgId) {
        if (msgId == null) {
          ErrorReporter.reportNullPointer("SHOW_ASK_START_VIDEO_DLG");
          return;
        }
        showAskStartVideoDialog(msgId);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Integer) data);
      }
    });
    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_SHARE_MEETING_CHAT_TIP, new Observer() {
      // Logs the meeting number, then stays silent for view-only attendees before showing the
      // share-chat tip.
      public void handleValue(@Nullable String meetingNum) {
        if (meetingNum == null) {
          ErrorReporter.reportNullPointer("SHOW_SHARE_MEETING_CHAT_TIP");
          return;
        }
        LogHelper.info(getProxyName(), "SHOW_SHARE_MEETING_CHAT_TIP: ".concat(meetingNum));
        if (ConfHelper2.isViewOnly()) {
          return;
        }
        TipDialogHelper.showShareMeetingChatTip(activity.getSupportFragmentManager(), meetingNum);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((String) data);
      }
    });

    liveDataHolder.addDialogObservers(activity, activity, liveDataObserverMap);
  }

  /**
   * Registers the single archive-error observer, which passes the event's start flag and command
   * value to showArchiveErrorDialog.
   */
  private void registerArchiveLiveData(@NonNull ZMActivity activity) {
    HashMap<ZmConfDialogLiveDataType, Observer> liveDataObserverMap = new HashMap<>();
    liveDataObserverMap.put(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG, new Observer() {
      public void handleValue(@Nullable ArchiveErrorEvent event) {
        if (event == null) {
          ErrorReporter.reportNullPointer("SHOW_ARCHIVE_ERROR_DIALOG");
          return;
        }
        showArchiveErrorDialog(event.isStart(), event.getCmdValue());
      }

      @Override
      public void onChanged(Object data) {
        handleValue((ArchiveErrorEvent) data);
      }
    });
    liveDataGroup.addDialogObservers(activity, activity, liveDataObserverMap);
  }

  @Override
  public void setActivity(ZMActivity activity) {
    super.setActivity(activity);
    registerUserCmdHandlers(activity);
    registerArchiveLiveData(activity);
    registerDialogLiveData(activity);
    registerCommandObservers(activity);
    registerConfLiveData(activity);
    registerUiCmdHandlers(activity);
  }

  /**
   * Always closes the host-key progress dialog first; a result of 0 ends there, while any other
   * value, such as 5, also shows the host-key error dialog. A missing activity leaves the progress
   * dialog open.
   */
  private void handleHostKeyResult(long result) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    dismissHostKeyDialog();

    if (result != 0L) {
      ZmNewHostKeyErrorDialog.showDialog(activity.getSupportFragmentManager());
    }
  }

  /**
   * Uses dismissAllowingStateLoss so the dialog can be closed even after the activity has saved
   * its state; tags that match no fragment, or match a fragment that is not a ZMDialogFragment,
   * are ignored.
   */
  private void dismissFragmentByTag(@Nullable String tag) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    if (fragmentManager == null) {
      return;
    }
    Fragment fragment = fragmentManager.findFragmentByTag(tag);
    if (fragment instanceof ZMDialogFragment) {
      ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
    }
  }

  /**
   * Request code passed with the camera permission request so its result can be matched to this
   * flow.
   */
  private static final int REQUEST_CAMERA_PERMISSION = 1015;

  /**
   * A null activity or one that is not a ZmBaseConfPermissionActivity is reported as a
   * ClassCastException and nothing else happens. Without the camera permission the activity is
   * asked to request it with a 500L argument; with the permission already granted, the failure
   * must have another cause, so a simple failure dialog is shown.
   */
  private void requestCameraPermission() {
    ZMActivity activity = getActivity();
    if (!(activity instanceof ZmBaseConfPermissionActivity)) {
      ErrorReporter.reportRuntimeException(new ClassCastException("activity ="
          + activity));
      return;
    }
    ZmBaseConfPermissionActivity permissionActivity = (ZmBaseConfPermissionActivity) activity;
    if (!PermissionUtils.hasPermission(permissionActivity,
        Manifest.permission.CAMERA)) {
      permissionActivity.requestPermission(
          Manifest.permission.CAMERA,
          REQUEST_CAMERA_PERMISSION,
          500L);
    } else {
      DialogUtils.showSimpleDialog(permissionActivity,
          R.string.zm_alert_start_camera_failed_title,
          R.string.zm_alert_start_camera_failed_msg,
          R.string.zm_btn_ok);
    }
  }

  @SuppressWarnings("unchecked")
  private void registerConfLiveData(@NonNull ZMActivity activity) {
    HashMap<ZmConfLiveDataType, Observer> liveDataObserverMap = new HashMap<>();

    liveDataObserverMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_SUMMARY, new Observer() {
      // The value is ignored, so even null triggers it: the request-start-summary dialog is closed
      // with cancelled set to true, then the ask-host dialog closes if its own conditions hold.
      public void handleValue(@Nullable Boolean value) {
        dismissRequestStartSummary(true);
        dismissAskHostStartSummary();
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_QUERY, new Observer() {
      // Passes true as isForced, so the stop-query dialog closes only when query is enabled; with
      // query disabled it stays open.
      public void handleValue(@Nullable Boolean value) {
        dismissStopQueryDialog(true);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfLiveDataType.MY_VIDEO_STARTED, new Observer() {
      // Passes a fixed 1 to BacksplashUtils along with the activity; a null value is reported.
      public void handleValue(@Nullable Boolean value) {
        ZMActivity activity = getActivity();
        if (value != null && activity != null) {
          BacksplashUtils.onMyVideoStarted(activity, 1);
        } else {
          ErrorReporter.reportNullPointer("MY_VIDEO_STARTED");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfLiveDataType.SHOW_AI_TIP, new Observer() {
      // Shows either the notice bottom sheet or the AI tip dialog, as decided in showAiTipDialog.
      public void handleValue(@Nullable Boolean value) {
        ZMActivity activity = getActivity();
        if (value != null && activity != null) {
          showAiTipDialog();
        } else {
          ErrorReporter.reportNullPointer("SHOW_AI_TIP");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfLiveDataType.SHOW_STOP_QUERY, new Observer() {
      // Replaces any stop-query dialog with a new one.
      public void handleValue(@Nullable Boolean value) {
        ZMActivity activity = getActivity();
        if (value != null && activity != null) {
          showStopQueryDialog();
        } else {
          ErrorReporter.reportNullPointer("SHOW_QUERY_START_DLG");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfLiveDataType.SHOW_ASK_HOST_START_SUMMARY, new Observer() {
      // The Boolean becomes the isCancel argument of the new ask-host dialog.
      public void handleValue(@Nullable Boolean value) {
        ZMActivity activity = getActivity();
        if (value != null && activity != null) {
          showAskHostStartSummary(value);
        } else {
          ErrorReporter.reportNullPointer("SHOW_ASK_HOST_START_SUMMARY");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfLiveDataType.SHOW_HOST_OLD_CLIENT_TIP, new Observer() {
      // The Boolean picks the text: true shows the cannot-turn-on message, false the
      // cannot-turn-off one.
      public void handleValue(@Nullable Boolean value) {
        ZMActivity activity = getActivity();
        if (value != null && activity != null) {
          showAiCompanionTurnTip(value);
        } else {
          ErrorReporter.reportNullPointer("SHOW_HOST_OLD_CLIENT_TIP");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfLiveDataType.SHOW_HOST_CAN_NOT_TURN_OFF_SMART_RECORDING, new Observer() {
      // Shows the dialog only if one is not already showing.
      public void handleValue(@Nullable Boolean value) {
        ZMActivity activity = getActivity();
        if (value != null && activity != null) {
          showSmartRecordingNotTurnOffDialog();
        } else {
          ErrorReporter.reportNullPointer("SHOW_HOST_CAN_NOT_TURN_OFF_SMART_RECORDING");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer() {
      // Only SILENT_VIEW causes dismissals; other non-null modes pass through without effect.
      public void handleValue(@Nullable ZmConfViewMode viewMode) {
        ZMActivity activity = getActivity();
        if (viewMode != null && activity != null) {
          dismissSilentViewDialogs(viewMode);
        } else {
          ErrorReporter.reportNullPointer("ON_CONF_VIEW_MODE_CHANGED");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((ZmConfViewMode) data);
      }
    });

    liveDataObserverMap.put(ZmConfLiveDataType.DISMISS_TEMP_TIPS, new Observer() {
      // Closes the share URL and share alert dialogs and the share sheet.
      public void handleValue(@Nullable Boolean value) {
        ZMActivity activity = getActivity();
        if (value != null && activity != null) {
          dismissShareDialogs();
        } else {
          ErrorReporter.reportNullPointer("DISMISS_TEMP_TIPS");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfLiveDataType.SHOW_SUMMARY_DISCLAIMER, new Observer() {
      // Tries four outlets in order and stops at the first that applies: the companion control's
      // own handling, the customized web disclaimer, the advisory message center, and finally the
      // local summary disclaimer dialog. For example, with customized disclaimers enabled and the
      // companion control declining, the web disclaimer is shown and the advisory center is never
      // asked.
      public void handleValue(@Nullable Boolean value) {
        ZMActivity activity1 = getActivity();
        if (value == null || activity1 == null) {
          ErrorReporter.reportNullPointer("SHOW_SUMMARY_DISCLAIMER");
          return;
        }

        if (AicPlusCompanionControl.handleSmartSummaryDisclaimer()) {
          LogHelper.debug(getProxyName(), "onChanged: needShowSummaryTurnOnTipsInsteadOfDisclaimer");
          return;
        }
        if (ConfHelper2.isCustomizedDisclaimerEnabled()) {
          showDisclaimerFragment(ZmDialogFragmentType.SUMMARY_DISCLAIMER);
          return;
        }
        // showMessage returns true when the advisory center takes the message; the lambda then
        // dispatches the matching intent to its view model.
        if (AdvisoryMessageCenterHelper.INSTANCE.showMessage(
            activity1,
            AdvisoryMessage.SummaryDisclaimer.INSTANCE,
            vm -> {
              vm.dispatchIntent(AdvisoryMessageIntent.ShowSummaryDisclaimer.INSTANCE);
              return Unit.INSTANCE;
            }
        )) {
          return;
        }
        showSummaryDisclaimerDialog();
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfLiveDataType.SHOW_AI_DISCLAIMER, new Observer() {
      // Same four-step order as the summary disclaimer, using the AI companion check, the
      // AI_DISCLAIMER web view key, the AI advisory message and the local AI disclaimer dialog.
      public void handleValue(@Nullable Boolean value) {
        ZMActivity activity1 = getActivity();
        if (value == null || activity1 == null) {
          ErrorReporter.reportNullPointer("SHOW_AI_DISCLAIMER");
          return;
        }

        if (AicPlusCompanionControl.handleAiCompanionDisclaimer()) {
          LogHelper.debug(getProxyName(), "onChanged: needShowAICompinoinTurnOnTipsInsteadOfDisclaimer");
          return;
        }
        if (ConfHelper2.isCustomizedDisclaimerEnabled()) {
          showDisclaimerFragment(ZmDialogFragmentType.AI_DISCLAIMER);
          return;
        }
        if (AdvisoryMessageCenterHelper.INSTANCE.showMessage(
            activity1,
            AdvisoryMessage.AiDisclaimer.INSTANCE,
            vm -> {
              vm.dispatchIntent(AdvisoryMessageIntent.ShowAiDisclaimer.INSTANCE);
              return Unit.INSTANCE;
            }
        )) {
          return;
        }
        showAiDisclaimerDialog();
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfLiveDataType.SHOW_AI_TURN_ON_AGAIN, new Observer() {
      // The status is not checked for null; it goes straight to
      // ZmTurnOnAgainDialog.newInstanceFor.
      public void handleValue(@Nullable ConfAppProtos.AICompanionStatusWhenHostCohostJoin status) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
          ErrorReporter.reportNullPointer("SHOW_AI_TURN_ON_AGAIN");
          return;
        }
        showTurnOnAgainDialog(status);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((ConfAppProtos.AICompanionStatusWhenHostCohostJoin) data);
      }
    });
    liveDataObserverMap.put(ZmConfLiveDataType.KVS_LIVE_STREAM_REMINDER, new Observer() {
      // Marks the reminder as coming from KVS, which makes showLiveStreamReminder skip the
      // advisory message center.
      public void handleValue(@Nullable CustomizeInfo info) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
          ErrorReporter.reportNullPointer("KVS_LIVE_STREAM_REMINDER");
          return;
        }
        showLiveStreamReminder(info, true);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((CustomizeInfo) data);
      }
    });
    liveDataObserverMap.put(ZmConfLiveDataType.LIVE_STREAM_REMINDER, new Observer() {
      // Not marked as KVS, so the advisory message center gets the first chance to show this
      // reminder.
      public void handleValue(@Nullable CustomizeInfo info) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
          ErrorReporter.reportNullPointer("LIVE_STREAM_REMINDER");
          return;
        }
        showLiveStreamReminder(info, false);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((CustomizeInfo) data);
      }
    });

    liveDataGroup.addConfLiveDataObservers(activity, activity, liveDataObserverMap);
  }

  /**
   * The stored dialog closes when the caller says it was cancelled or the summary has already
   * started; for example cancelled false with no summary started leaves it showing.
   */
  private void dismissRequestStartSummary(boolean cancelled) {
    ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.REQUEST_START_SUMMARY);
    if (fragment != null && fragment.isShowing()) {
      if (cancelled || ConfHelper2.isSummaryStarted()) {
        fragment.dismiss();
      }
    }
  }

  /**
   * Registers observers for UI commands; payloads are cast in onChanged as in the other groups.
   */
  private void registerUiCmdHandlers(ZMActivity activity) {
    HashMap<ZmConfUICmdType, Observer> liveDataObserverMap = new HashMap<>();

    liveDataObserverMap.put(ZmConfUICmdType.ON_RECEIVE_REQUEST_TO_START_SMART_RECORDING, new Observer() {
      // No null or activity check here; showReceiveSmartRecordingDialog returns when there is no
      // activity.
      public void handleValue(@Nullable SmartRecordingRequest request) {
        showReceiveSmartRecordingDialog(request);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((SmartRecordingRequest) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.PT_COMMON_EVENT, new Observer() {
      // A null param is reported; otherwise the event number decides which invitation tip or
      // dialog path runs.
      public void handleValue(@Nullable PtCommonEventParam eventParam) {
        if (eventParam == null) {
          ErrorReporter.reportNullPointer("PT_COMMON_EVENT");
          return;
        }
        handlePtCommonEvent(eventParam);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((PtCommonEventParam) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer() {
      // Only a reason of exactly 32 shows the allow-talk dialog; every other reason dismisses it.
      public void handleValue(@Nullable Integer reason) {
        if (reason == null) {
          ErrorReporter.reportNullPointer("MY_VIEW_ONLY_TALK_CHANGED");
          return;
        }
        int intValue = reason;
        showAllowTalkDialog(intValue == 32);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Integer) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.JB_WEBINAR_NEED_REGISTER, new Observer() {
      // The Boolean picks between the plain register dialog and the vanity-URL path in
      // showWebinarRegisterFlow.
      public void handleValue(@Nullable Boolean needShowVanityUrl) {
        if (needShowVanityUrl == null) {
          ErrorReporter.reportNullPointer("JB_WEBINAR_NEED_REGISTER");
          return;
        }
        showWebinarRegisterFlow(needShowVanityUrl.booleanValue());
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.JB_WEBINAR_LITE_REGREQUIRED, new Observer() {
      // The value is not read beyond its null check; any non-null value shows the register dialog.
      public void handleValue(@Nullable Boolean needRegister) {
        if (needRegister == null) {
          ErrorReporter.reportNullPointer("JB_WEBINAR_LITE_REGREQUIRED");
          return;
        }
        showWebinarRegisterDialog();
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.JB_WEBINAR_NEED_INPUT_SCREEN_NAME, new Observer() {
      // Any non-null value opens the screen-name input dialog.
      public void handleValue(@Nullable Boolean needInputScreenName) {
        if (needInputScreenName == null) {
          ErrorReporter.reportNullPointer("JB_WEBINAR_NEED_INPUT_SCREEN_NAME");
          return;
        }
        showWebinarScreenNameDialog();
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.CHANGE_WEBINAR_ROLE_RECEIVE, new Observer() {
      // Any non-null value shows the prompt-to-panelist dialog.
      public void handleValue(@Nullable Boolean handsDown) {
        FragmentActivity activity = getActivity();
        if (handsDown != null && activity != null) {
          ZmPromptToPanelistDialog.showDialog(activity.getSupportFragmentManager());
        } else {
          ErrorReporter.reportNullPointer("CHANGE_WEBINAR_ROLE_RECEIVE");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.UPGRADE_THIS_FREE_MEETING, new Observer() {
      // The error type is unboxed and passed to the upgrade error dialog.
      public void handleValue(@Nullable Integer errorType) {
        FragmentActivity activity = getActivity();
        if (errorType != null && activity != null) {
          UpgradeFreeMeetingErrorDialog.showDialog(activity.getSupportFragmentManager(), errorType.intValue());
        } else {
          ErrorReporter.reportNullPointer("UPGRADE_THIS_FREE_MEETING");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Integer) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.PT_INVITATION_SENT, new Observer() {
      // Forwards the phone number to showWaitingToJoinTip, which also ignores empty strings.
      public void handleValue(@Nullable String phoneNumber) {
        ZMActivity activity = getActivity();
        if (phoneNumber != null && activity != null) {
          showWaitingToJoinTip(phoneNumber);
        } else {
          ErrorReporter.reportNullPointer("PT_INVITATION_SENT");
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((String) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.ON_REQUEST_LOCAL_LIVESTREAM_PRIVILEGE_RECEIVED, new Observer() {
      // Runs only outside GR and outside a BO meeting, and only when the requesting user is found
      // in the base default conference instance; otherwise the request gets no dialog here.
      public void handleValue(@Nullable ConfAppProtos.ReqLocalLiveStreamParam param) {
        if (param == null) {
          ErrorReporter.reportNullPointer("ON_REQUEST_LOCAL_LIVESTREAM_PRIVILEGE_RECEIVED");
          return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
          return;
        }
        if (!GRMgr.getInstance().isInGR() && !ConfBoHelper.isInBOMeeting()) {
          CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(param.getUserId());
          if (user != null) {
            String defaultMsg = activity.getResources().getString(R.string.zm_on_request_local_livestream_privilege_received_alert_msg_426839,
                StringUtils.safeString(user.getScreenName()),
                (StringUtils.safeString(param.getReqId())));
            // A non-empty request name switches to the message variant that takes the name as a
            // third argument; an empty or null name keeps the two-argument message.
            String msg = param.getReqName();
            if (!StringUtils.isEmptyOrNull(msg)) {
              defaultMsg = activity.getResources().getString(R.string.zm_on_request_local_livestream_privilege_received_alert_msg_488724,
                  StringUtils.safeString(user.getScreenName()),
                  (StringUtils.safeString(param.getReqId())),
                  msg);
            }

            // The grant and deny buttons pass the same request param back to the default
            // conference instance.
            DialogUtils.showConfirmDialog(activity,
                activity.getResources().getString(R.string.zm_on_request_local_livestream_privilege_received_alert_title_426839),
                defaultMsg,
                R.string.zm_on_request_local_livestream_privilege_received_alert_grant_btn_426839,
                R.string.zm_on_request_local_livestream_privilege_received_alert_deny_btn_426839,
                true,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    ConfInstMgr.getInstance().getDefaultConfInst().grantLocalLiveStreamPrivilege(param);
                  }
                },
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    ConfInstMgr.getInstance().getDefaultConfInst().rejectLocalLiveStreamPrivilege(param);
                  }
                });
          }
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((ConfAppProtos.ReqLocalLiveStreamParam) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.ON_PBX_COMPLIANT_MEETING_CALL_STATUS_CHANGED, new Observer() {
      // The status value is not read; it only triggers an update of a phone audio tip that is
      // already present.
      public void handleValue(@Nullable Integer status) {
        FragmentActivity activity = getActivity();
        if (status == null || activity == null) {
          ErrorReporter.reportNullPointer("ON_PBX_COMPLIANT_MEETING_CALL_STATUS_CHANGED");
        } else {
          ZmPhoneAudioTip.updateIfExists(activity.getSupportFragmentManager());
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Integer) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.ON_LOCAL_RECORD_PERMISSION_REQ_RECEIVED, new Observer() {
      // The request is marked handled after its dialog is requested, so the flag is set even when
      // showRequestDialog shows nothing.
      public void handleValue(@Nullable LocalRecordRequest localRecordRequest) {
        FragmentActivity activity = getActivity();
        if (localRecordRequest == null || activity == null) {
          ErrorReporter.reportNullPointer("ON_LOCAL_RECORD_PERMISSION_REQ_RECEIVED");
        } else {
          LogHelper.debug("OnLocalRecord", localRecordRequest.toString());
          LocalRecordPermissionHelper.getInstance().showRequestDialog(activity.getSupportFragmentManager(), localRecordRequest);
          localRecordRequest.markHandled();
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((LocalRecordRequest) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.ON_PROCTORING_MODE_SHARE_STOPPED, new Observer() {
      // true shows a typed alert that replaces any earlier one of the same type; false closes that
      // alert.
      public void handleValue(@Nullable Boolean isHandsUp) {
        ZMActivity activity = getActivity();
        if (isHandsUp == null || activity == null) {
          ErrorReporter.reportNullPointer("ON_PROCTORING_MODE_SHARE_STOPED");
        } else if (isHandsUp) {
          CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
              .setTitle(R.string.zm_proctoring_mode_alert_stoped_458775)
              .setPositiveButton(R.string.zm_btn_ok, null)
              .setCancelable(true);
          AlertDialogEvent event = new AlertDialogEvent(builder, ZmAlertDialogType.PROCTORING_MODE_STOPPED);
          showAlertDialog(event);
        } else {
          dismissAlertDialog(ZmAlertDialogType.PROCTORING_MODE_STOPPED);
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.ON_COMMON_DISCLAIMER_RECEIVED, new Observer() {
      // With disclaimer info present, the advisory message center gets first chance; only when it
      // declines is the RTMS web view dialog shown. Without disclaimer info nothing is shown or
      // logged.
      public void handleValue(@Nullable ConfAppProtos.CommonDisclaimerReceivedProto result) {
        if (result == null) {
          ErrorReporter.reportNullPointer("ON_COMMON_DISCLAIMER_RECEIVED");
          return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
          return;
        }
        ConfAppProtos.CmmDisclaimerInfo disclaimerInfo = result.getCmmDisclaimer();
        if (disclaimerInfo != null) {
          LogHelper.info("ON_COMMON_DISCLAIMER_RECEI1", "notice_id= " + result.getNoticeId()
              + " notice_status= " + result.getStatus() + " disclaimer= " + disclaimerInfo + " ");
          AdvisoryMessage.CustomDisclaimer disclaimerMessage = new AdvisoryMessage.CustomDisclaimer(disclaimerInfo);
          if (!AdvisoryMessageCenterHelper.INSTANCE.showMessage(
              activity,
              disclaimerMessage,
              vm -> {
                vm.dispatchIntent(new AdvisoryMessageIntent.ShowCustomDisclaimer(disclaimerMessage));
                return Unit.INSTANCE;
              }
          )) {
            ZmRTMSDisclaimerWebViewDialog.show(activity.getSupportFragmentManager(), disclaimerInfo);
          }
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((ConfAppProtos.CommonDisclaimerReceivedProto) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.ON_INDICATOR_APP_STATUS_UPDATED, new Observer() {
      // Only logs the notice id and indicator app; nothing is shown.
      public void handleValue(@Nullable ConfAppProtos.IndicatorAppStatusUpdatedProto result) {
        if (result == null) {
          ErrorReporter.reportNullPointer("ON_COMMON_DISCLAIMER_RECEIVED");
          return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
          return;
        }

        LogHelper.info("ON_COMMON_DISCLAIMER_RECEI2", "notice_id= " + result.getNoticeId()
            + " disclaimer= " + result.getCmmIndicatorApp() + " ");
      }

      @Override
      public void onChanged(Object data) {
        handleValue((ConfAppProtos.IndicatorAppStatusUpdatedProto) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.ON_TOAST_STATUS_UPDATED, new Observer() {
      // Looks up the toast text for the current status in the toast's status map; a missing toast
      // or missing text ends quietly. Display is posted to mainHandler so it runs on the UI thread
      // and can be dropped by release.
      public void handleValue(@Nullable ConfAppProtos.ToastStatusUpdatedProto result) {
        if (result == null) {
          ErrorReporter.reportNullPointer("ON_COMMON_DISCLAIMER_RECEIVED");
          return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
          return;
        }

        ConfAppProtos.CmmToast disclaimerInfo = result.getCmmToast();
        if (disclaimerInfo == null) {
          return;
        }
        // The text is read by status key; for example an update whose status has no entry in the
        // map returns before anything is posted.
        String toastText = (String) disclaimerInfo.getStatusToastCtx().get(result.getStatus());
        if (toastText == null) {
          return;
        }

        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            // Seconds are converted to milliseconds; an auto-disappear value of 3 gives 3000L.
            TipDialogHelper.show(activity.getSupportFragmentManager(), false,
                toastText, true, disclaimerInfo.getAutoDisappearSec() * 1000L);
          }
        });
        LogHelper.info("ON_COMMON_DISCLAIMER_RECEI3", "notice_id= " + result.getNoticeId()
            + " notice_status= " + result.getStatus() + " disclaimer= " + result.getCmmToast() + " ");

      }

      @Override
      public void onChanged(Object data) {
        handleValue((ConfAppProtos.ToastStatusUpdatedProto) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.ON_INDICATOR_TAB_RECEIVED, new Observer() {
      public void handleValue(@Nullable ConfAppProtos.IndicatorTabReceivedProto result) {
        if (result == null) {
          ErrorReporter.reportNullPointer("ON_COMMON_DISCLAIMER_RECEIVED");
          return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
          return;
        }
        LogHelper.info("ON_COMMON_DISCLAIMER_RECEI4", "notice_id= " + result.getTabId() + " ");
      }

      @Override
      public void onChanged(Object data) {
        handleValue((ConfAppProtos.IndicatorTabReceivedProto) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.ON_RECEIVE_SWITCH_CLINICAL_NOTE_REQUEST_MSG, new Observer() {
      // Needs a non-empty request id and a sender found in conference instance 1. The alert cannot
      // be cancelled by back or outside taps, so one of the two buttons must be chosen.
      public void handleValue(final ClinicalNoteSwitchRequest clinicalNoteMsg) {
        Context context = getActivity();
        if (clinicalNoteMsg == null || context == null) {
          return;
        }
        final String requestId = clinicalNoteMsg.getRequestId();
        if (StringUtils.isEmptyOrNull(requestId)) {
          return;
        }
        CmmUser fromUser = ConfInstMgr.getInstance().getConfInst(1).getUserById(clinicalNoteMsg.getUserId());
        if (fromUser == null) {
          return;
        }
        String fromUserScreenName = fromUser.getScreenName();
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context)
            .setTitle(R.string.zm_clinical_notes_request_cancel_alert_title_940523)
            .setMessage(context.getString(R.string.zm_clinical_notes_request_cancel_alert_msg_940523, StringUtils.safeString(fromUserScreenName)))
            .setPositiveButton(R.string.zm_btn_confirm_19898, new DialogInterface.OnClickListener() {
              // Confirm answers the request with false and then calls cancelClinicalNote; the
              // order is kept so the response goes out before the note is cancelled.
              @Override
              public void onClick(DialogInterface dialog, int which) {
                ZmClinicalNoteHelper zmsnHelper = ZmClinicalNoteHelper.INSTANCE;
                zmsnHelper.respondToSwitchClinicalNote(requestId, clinicalNoteMsg.getUserId(), clinicalNoteMsg.getNoteType(), false);
                zmsnHelper.cancelClinicalNote();

              }
            })
            .setNegativeButton(R.string.zm_btn_decline, new DialogInterface.OnClickListener() {
              // Decline answers the same request with true and does not cancel the note.
              @Override
              public void onClick(DialogInterface dialog, int which) {
                ZmClinicalNoteHelper zmsnHelper = ZmClinicalNoteHelper.INSTANCE;
                zmsnHelper.respondToSwitchClinicalNote(requestId, clinicalNoteMsg.getUserId(), clinicalNoteMsg.getNoteType(), true);
              }
            })
            .setCancelable(false)
            .setCanceledOnTouchOutside(false);
        AlertDialogEvent event = new AlertDialogEvent(builder, ZmAlertDialogType.ON_RECEIVE_SWITCH_CLINICAL_NOTE_REQUEST);
        showAlertDialog(event);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((ClinicalNoteSwitchRequest) data);
      }
    });

    liveDataObserverMap.put(ZmConfUICmdType.ON_RECEIVE_SWITCH_CLINICAL_NOTE_RESPONSE_MSG, new Observer() {
      // Any non-null value, true or false, shows the declined toast for 3000 ms; a null value or
      // missing activity is ignored without a report.
      public void handleValue(@Nullable Boolean isDecliend) {
        ZMActivity activity = getActivity();
        if (isDecliend != null && activity != null) {
          TipDialogHelper.show(activity.getSupportFragmentManager(), false,
              activity.getString(R.string.zm_clinical_notes_request_cancel_declined_940523), true, 3000L);
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataGroup.addConfUICmdObservers(activity, activity, liveDataObserverMap);
  }

  @SuppressWarnings("unchecked")
  private void registerUserCmdHandlers(@NonNull ZMActivity activity) {
    SparseArray<Observer> liveDataObserverSparseArray = new SparseArray<>();
    liveDataObserverSparseArray.put(1, new Observer() {
      // Ids 1 and 53 both trigger the same refresh; the event payload is not read.
      public void handleValue(@Nullable UserEvent userEvent) {
        refreshDialogsOnReady();
      }

      @Override
      public void onChanged(Object data) {
        handleValue((UserEvent) data);
      }
    });

    liveDataObserverSparseArray.put(53, new Observer() {
      public void handleValue(@Nullable UserEvent userEvent) {
        refreshDialogsOnReady();
      }

      @Override
      public void onChanged(Object data) {
        handleValue((UserEvent) data);
      }
    });

    liveDataObserverSparseArray.put(77, new Observer() {
      // Formats the user name into the will-start-video-later toast above the bottom bar; a
      // missing ConfViewModel ends quietly.
      public void handleValue(@Nullable String userName) {
        ZMActivity activity = getActivity();
        if (userName == null || activity == null) {
          ErrorReporter.reportNullPointer("CMD_VIDEO_PARTICIPANT_UNMUTE_LATE");
        } else {
          String toastMsg = activity.getString(
              R.string.zm_msg_video_xxx_will_start_video_later, userName);
          ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
              .getViewModel(activity, ConfViewModel.class.getName());
          if (confViewModel == null) {
            return;
          }
          ToastUtils.showAt(toastMsg, 1, null, 0, confViewModel.getToolbarHeightData().getBottomBarHeight());
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((String) data);
      }
    });

    liveDataObserverSparseArray.put(95, new Observer() {
      // Passes the event's user id to the reclaim-host dialog.
      public void handleValue(UserEvent userEvent) {
        if (userEvent == null) {
          ErrorReporter.reportNullPointer("CMD_USER_PROMPT_RECLAIM_HOST");
        } else {
          sinkReclaimHost(userEvent.getUserId());
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((UserEvent) data);
      }
    });

    liveDataObserverSparseArray.put(49, new Observer() {
      // Acts only when the renamed user is the local user, the user is found and the attendee is
      // not view-only. The shared temp screen name is then cleared when it differs from the
      // current name: for example temp "Ann" with current name "Bob" becomes "", while temp "Ann"
      // with current name "Ann" is kept.
      public void handleValue(UserEvent userEvent) {
        if (userEvent == null) {
          ErrorReporter.reportNullPointer("CMD_USER_NAME_CHANGED");
        } else {
          LogHelper.debug(getProxyName(), "CMD_USER_NAME_CHANGED");
          ZmUtils.traceCall("CMD_USER_NAME_CHANGED");
          if (ConfHelper2.isMyself(userEvent.getConfInstType(), userEvent.getUserId())) {
            ZMActivity activity = getActivity();
            CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(userEvent.getUserId());
            if (user != null && activity != null) {
              if (ConfHelper2.isViewOnly()) {
                return;
              }
              // Clear the temp screen name.
              String tmpName = ConfMultiInstStorageManagerForJava.getSharedStorage().getTempScreenName();
              if (!StringUtils.isSameString(tmpName, user.getScreenName())) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setTempScreenName("");
              }
            }
          }
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((UserEvent) data);
      }
    });

    liveDataGroup.addUserCmdObservers(activity, activity, liveDataObserverSparseArray);
  }

  @SuppressWarnings("unchecked")
  private void registerCommandObservers(@NonNull ZMActivity activity) {
    SparseArray<Observer> liveDataObserverSparseArray = new SparseArray<>();
    liveDataObserverSparseArray.put(190, new Observer() {
      // Any non-null value calls showRemoteAdminDialog with true, so the dialog is shown when a
      // remote admin exists and dismissed otherwise.
      public void handleValue(@Nullable Boolean varValue) {
        if (varValue == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_REMOTE_ADMIN_EXIST_STATUS_CHANGED");
        } else {
          showRemoteAdminDialog(true);
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });
    // Both observers cast the value to Boolean and route it to a show-or-dismiss helper for the
    // live-notes and audio/video AI companion disclaimers.
    ViewModelRegistry.getInstance().getViewModel(activity, AicPlusDisclaimerViewModel.class).getLiveNotesLiveData()
        .observe(activity, value -> showNotesDisclaimerBoolean((Boolean) value));
    ViewModelRegistry.getInstance().getViewModel(activity, AicPlusDisclaimerViewModel.class).getAudioVideoLiveData()
        .observe(activity, value -> showBooleanPlaceholder((Boolean) value));

    liveDataObserverSparseArray.put(215, new Observer() {
      // Any non-null value re-evaluates the assistant admin dialog against the current conference
      // status.
      public void handleValue(@Nullable Boolean varValue) {
        if (varValue == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_ASSISTANT_ADMIN_EXIST_STATUS_CHANGED");
        } else {
          showAssistantAdminDialog();
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverSparseArray.put(39, new Observer() {
      // The automatic audio connection is tried first; the audio selection is shown only when that
      // attempt returns false.
      public void handleValue(@Nullable Boolean isPr2T) {
        ZMActivity activity = getActivity();
        if (isPr2T == null || activity == null) {
          ErrorReporter.reportNullPointer("CMD_AUTO_SHOW_AUDIO_SELECTION_DLG");
        } else {
          if (!AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().tryAutoConnectAudio(activity)) {
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            // autoMakeCall is false only when a conference context exists, its
            // auto-show-join-audio setting is off, and some companion is present; for example a
            // null context always gives true.
            boolean autoMakeCall = defaultConfContext == null || defaultConfContext.isAutoShowJoinAudioDialogEnabled()
                || !CompanionModeMultiInstHelper.isAnyCompanion();

            PipAudioModel audioModel = (PipAudioModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfAudioModel.class.getName());
            if (audioModel != null) {
              audioModel.onShowAudioSelection(autoMakeCall);
            }
          }
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverSparseArray.put(194, new Observer() {
      // Refreshes the code with isConfReady false, so the tip appears only when ConfE2EHelper
      // reports it is needed.
      public void handleValue(@Nullable Boolean varValue) {
        if (varValue == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_E2E_SECURITY_CODE_CHANGED");
        } else {
          updateE2ECodeTip(false);
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverSparseArray.put(231, new Observer() {
      // Any non-null value shows the focus-mode ending dialog unless share dialogs are suppressed.
      public void handleValue(@Nullable Boolean varValue) {
        if (varValue == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_VIDEO_FOCUS_MODE_ENDING");
        } else {
          showVideoFocusModeEnding();
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverSparseArray.put(52, new Observer() {
      // Shows a typed timeout alert whose OK listener does nothing itself; a repeat event replaces
      // the previous alert of this type.
      public void handleValue(@Nullable Boolean varValue) {
        ZMActivity activity = getActivity();
        if (varValue == null || activity == null) {
          ErrorReporter.reportNullPointer("CMD_CMR_START_TIMEOUT");
        } else {
          CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
              .setTitle(R.string.zm_record_msg_start_cmr_timeout)
              .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
              }).setCancelable(true);
          AlertDialogEvent event = new AlertDialogEvent(builder, ZmAlertDialogType.CMR_TIMEOUT_MESSAGE);
          showAlertDialog(event);
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverSparseArray.put(96, new Observer() {
      // Routes through showDialogFragment with no data, which takes the recording reminder branch
      // and its suppression checks.
      public void handleValue(@Nullable Boolean varValue) {
        ZMActivity activity = getActivity();
        if (varValue == null || activity == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_REMINDER_RECORDING");
        } else {
          DialogInfo info = new DialogInfo<>(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG, null);
          showDialogFragment(info);
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverSparseArray.put(90, new Observer() {
      // Nothing is shown when the status holder's H flag is set; otherwise true shows the upgrade
      // dialog and false the payer reminder with isMmr false.
      public void handleValue(@Nullable Boolean isMmr) {
        FragmentActivity activity = getActivity();
        if (isMmr == null || activity == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_THIRDTIME_PAY_REMIND");
        } else if (!ConfStatusHolder.getInstance().isHFlag()) {
          if (isMmr) {
            UpgradeFreeMeetingDialog.showDialog(activity.getSupportFragmentManager());
          } else {
            showPayerReminderDialog(false);
          }
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverSparseArray.put(92, new Observer() {
      // The Boolean tells showMeetingUpgradedDialogs whether the local user was the original host.
      public void handleValue(@Nullable Boolean result) {
        if (result == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_MEETING_UPGRADED");
        } else {
          showMeetingUpgradedDialogs(result);
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverSparseArray.put(122, new Observer() {
      // The reason is unboxed and handed to MeetingHelper with the activity.
      public void handleValue(@Nullable Long reason) {
        ZMActivity activity = getActivity();
        if (reason == null || activity == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_CALL_OUT_STATUS_CHANGED");
        } else {
          MeetingHelper.handleCallOutStatusChanged(activity, reason.longValue());
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Long) data);
      }
    });

    liveDataObserverSparseArray.put(67, new Observer() {
      // The user id goes to showBeforeUpgradeMmrDialog, which first checks a shared storage flag.
      public void handleValue(@Nullable Long userId) {
        if (userId == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_BEFORE_UPGRADE_ON_MMR");
          return;
        }
        showBeforeUpgradeMmrDialog(userId);
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Long) data);
      }
    });

    liveDataObserverSparseArray.put(8, new Observer() {
      // On a non-null value, shows the real-name dialog, refreshes the E2E code tip when the
      // meeting is E2E, and may show the simulive notice.
      public void handleValue(@Nullable Boolean isReady) {
        ZMActivity activity = getActivity();
        if (isReady == null || activity == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_READY");
        } else {
          ZmNewRealNameAuthDialog.showDialog(activity, true);
          if (ConfHelper2.isE2EMeeting()) {
            updateE2ECodeTip(true);
          }
          // The simulive notice needs view-only mode plus either being in simulive, or a simulive
          // session without GR enabled; its message picks the variant without Q&A when Q&A is
          // disabled.
          if ((ConfHelper2.isInSimulive() && ConfHelper2.isViewOnly())
              || (ConfHelper2.isSimuliveSession() && ConfHelper2.isViewOnly() && !GRMgr.getInstance().isGREnable())) {
            DialogUtils.showSimpleDialog(
                activity,
                activity.getString(R.string.zm_simulive_dialog_title_502727, MeetingHelper.getMeetingTopic()),
                activity.getString(!ConfHelper2.isQAEnabled() ?
                    R.string.zm_simulive_dialog_msg_without_qa_761682
                    : R.string.zm_simulive_dialog_msg_502727),
                activity.getString(R.string.zm_btn_ok));
          }
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverSparseArray.put(124, new Observer() {
      // Passes the verification result to handleHostKeyResult, which closes the progress dialog
      // and shows an error for non-zero results.
      public void handleValue(@Nullable Long result) {
        ZMActivity activity = getActivity();
        if (result == null || activity == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_VERIFY_HOSTKEY_STATUS");
        } else {
          handleHostKeyResult(result.longValue());
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Long) data);
      }
    });

    liveDataObserverSparseArray.put(24, new Observer() {
      // Any non-null value shows the non-annotation notice.
      public void handleValue(@Nullable Boolean result) {
        ZMActivity activity = getActivity();
        if (result == null || activity == null) {
          ErrorReporter.reportNullPointer("CMD_USER_NOT_SUPPORT_ANNOTATION_JOINED");
        } else {
          showNonAnnotationJoinedDialog();
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataObserverSparseArray.put(40, new Observer() {
      // Any non-null value shows the share-pronouns confirmation.
      public void handleValue(@Nullable Boolean isDurationChanged) {
        FragmentActivity activity = getActivity();
        if (isDurationChanged == null || activity == null) {
          ErrorReporter.reportNullPointer("CMD_AUTO_SHOW_SHARE_PRONOUNS_DLG");
        } else {
          ConfirmSharePronounsDialog.showDialog(activity.getSupportFragmentManager());
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });
    liveDataObserverSparseArray.put(41, new Observer() {
      // The value is not checked; only a missing activity is reported before the device test sheet
      // is shown.
      public void handleValue(@Nullable Boolean isDurationChanged) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
          ErrorReporter.reportNullPointer("CMD_AUTO_SHOW_DEVICE_WIZARD");
        } else {
          LogHelper.info(getProxyName(), "CMD_AUTO_SHOW_DEVICE_WIZARD");
          DeviceTestActionSheet.show(activity.getSupportFragmentManager());
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });
    liveDataObserverSparseArray.put(267, new Observer() {
      // Any non-null value opens the meeting register dialog prefilled from the cached name.
      public void handleValue(@Nullable Boolean result) {
        ZMActivity activity = getActivity();
        if (result == null || activity == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_COLLECT_CUSTOMER_EMAIL");
        } else {
          showMeetingRegisterByCache();
        }
      }

      @Override
      public void onChanged(Object data) {
        handleValue((Boolean) data);
      }
    });

    liveDataGroup.addConfCmdObservers(activity, activity, liveDataObserverSparseArray);
  }

  /**
   * A null phone string or missing activity shows nothing; otherwise a new untracked alert with
   * the phone info is shown on each call.
   */
  private void showThirdAudioTip(@Nullable String phoneInfo) {
    if (phoneInfo == null) {
      return;
    }
    Context context = getActivity();
    if (context == null) {
      return;
    }
    new CommonAlertDialog.Builder(context)
        .setTitle(R.string.zm_title_audio_conference)
        .setMessage(context.getString(R.string.zm_3rd_audio_tip_505152, phoneInfo))
        .setCancelable(true)
        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        })
        .create()
        .show();
  }

  /**
   * Order of checks: a hidden register flag ends the flow; no vanity URL shows the plain register
   * dialog; a context where neither login is present shows the registration-required dialog;
   * otherwise, including a null context, the need-register dialog is shown.
   */
  private void showWebinarRegisterFlow(boolean needShowVanityUrl) {
    if (ConfStatusHolder.getInstance().isWebinarRegisterHidden()) {
      LogHelper.info(getProxyName(), "isShowWebinarRegisterDialog false");
      return;
    }
    if (!needShowVanityUrl) {
      showWebinarRegisterDialog();
      return;
    }
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    if (context != null && !context.isConfUserLogin() && !context.isPTLogin()) {
      ZMRegistrationRequiredDialog.showDialog(activity);
      return;
    }
    showWebinarNeedRegisterDialog();
  }

  /**
   * First closes the three free-meeting dialogs, then shows one paid-meeting message, picked by
   * isOriginalHost and shown under its own tag.
   */
  private void showMeetingUpgradedDialogs(boolean isOriginalHost) {
    LogHelper.info(getProxyName(), "onConfMeetingUpgraded isOriginalHost=%b", Boolean.valueOf(isOriginalHost));
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    if (fragmentManager == null) {
      return;
    }
    AlertFreeMeetingDialog.dismissDialog(fragmentManager);
    UpgradeFreeMeetingDialog.dismissDialog(fragmentManager);
    UpgradeFreeMeetingErrorDialog.dismissDialog(fragmentManager);
    if (isOriginalHost) {
      SimpleMessageDialog.newInstance(R.string.zm_meeting_upgrade_host_589192, R.string.zm_msg_host_paid_title)
          .show(fragmentManager, "SimpleMessageDialog.msg_conf_paid_meeting_start_reminder");
      return;
    }
    SimpleMessageDialog.newInstance(R.string.zm_meeting_upgrade_nonhost_589192, R.string.zm_msg_host_paid_title)
        .show(fragmentManager, "SimpleMessageDialog.msg_conf_host_paid_reminder");
  }

  /**
   * An open verify-code sheet found by its tag has its code refreshed in place; the update tip is
   * shown when the conference has just become ready or the helper says a tip is needed.
   */
  private void updateE2ECodeTip(boolean isConfReady) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ZmNewInMeetingVerifyCodeSheet sheet = (ZmNewInMeetingVerifyCodeSheet) activity.getSupportFragmentManager()
        .findFragmentByTag("ZmNewInMeetingVerifyCodeSheet");
    if (sheet != null && sheet.isAdded()) {
      sheet.refreshCode();
    }
    if (isConfReady || ConfE2EHelper.isSecurityCodeTipNeeded()) {
      E2ECodeUpdateMessageTip.show(activity.getSupportFragmentManager(), isConfReady);
    }
  }

  /**
   * Shows a new untracked notice with an OK button on each call.
   */
  private void showNonAnnotationJoinedDialog() {
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    new CommonAlertDialog.Builder(activity)
        .setCancelable(true)
        .setMessage(R.string.zm_alert_non_annotation_joined)
        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        })
        .create()
        .show();
  }

  /**
   * A missing activity is reported; otherwise true shows and false dismisses the allow-talk
   * dialog.
   */
  private void showAllowTalkDialog(boolean isAllowed) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      ErrorReporter.reportNullPointer("showAllowTalkDialog");
      return;
    }
    if (isAllowed) {
      ZmNewConfAllowTalkDialog.showDialog(activity.getSupportFragmentManager());
      return;
    }
    ZmNewConfAllowTalkDialog.dismissDialog(activity.getSupportFragmentManager());
  }

  /**
   * For a non-host, or a host without smart summary, the request-summary and stop-query dialogs
   * close unforced. The receive-smart-recording dialog closes only for a non-host, the
   * ask-host-turn-off dialog only for a host, and the response-turn-off dialog only for a
   * non-host.
   */
  private void refreshDialogsOnReady() {
    boolean isHost = ConfHelper2.isMyselfHost();
    if (!isHost || !ConfHelper2.isSmartSummaryEnabled()) {
      dismissRequestStartSummary(false);
      dismissStopQueryDialog(false);
    }
    dismissAskHostStartSummary();
    dismissReceiveSmartRecording(isHost);
    dismissAskHostTurnOffAi(isHost);
    dismissResponseTurnOffAi(isHost);
  }

  /**
   * Only hosts close this dialog; for other users the map entry stays in place.
   */
  private void dismissAskHostTurnOffAi(boolean isHost) {
    if (isHost) {
      ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.ASK_HOST_TURN_OFF_TURN_ON_AI);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }
    }
  }

  /**
   * Shows a 4000 ms decline toast only when an activity exists and the flag is true.
   */
  private void showSummaryDeclineToast(Boolean isDeclined) {
    ZMActivity activity = getActivity();
    if (activity != null && isDeclined) {
      TipDialogHelper.show(activity.getSupportFragmentManager(), false,
          activity.getString(R.string.zm_start_summary_decline_toast_576027), true, 4000L);
    }
  }

  /**
   * Clears the archive description tip before showing the failed reminder; unlike the
   * single-archive path it does not check whether archiving failed or whether this was a start.
   */
  private void showArchiveErrorDialogCma(long cmdValue) {
    LogHelper.info(getProxyName(), "showArchiveErrorDialog_CMA");
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    TipDialogHelper.dismissTip(activity.getSupportFragmentManager(),
            TipMessageType.TIP_ARCHIVE_DES.name());
    IConfStatus status = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
    if (status != null) {
      ZmArchiveFailedReminderDialog.showDialog(activity, cmdValue, MeetingHelper.isArchiveTimeout(status, cmdValue),
          MeetingHelper.getArchiveFailedMessage(activity, status, cmdValue, false));
    }
  }

  /**
   * With multiple CMA enabled the CMA path handles the error. Otherwise the reminder shows only
   * when archiving has failed and either it timed out or this was not a start; for example a start
   * that failed without timing out shows nothing beyond clearing the tip.
   */
  private void showArchiveErrorDialog(boolean isStart, long cmdValue) {
    LogHelper.info(getProxyName(), "showArchiveErrorDialog");
    IConfContext confContext = ZmConfMultiInstHelper.getInstance().getConfContextBySceneSetting();
    if (confContext != null) {
      if (confContext.isMultipleCMAEnabled()) {
        showArchiveErrorDialogCma(cmdValue);
        return;
      }
      ZMActivity activity = getActivity();
      if (activity == null) {
        return;
      }

      TipDialogHelper.dismissTip(activity.getSupportFragmentManager(),
          TipMessageType.TIP_ARCHIVE_DES.name());
      IConfStatus status = ZmConfMultiInstHelper.getInstance().getConfStatusBySceneSetting();
      if (status != null && status.isMeetingArchivingFailed()) {
        boolean isTimeout = MeetingHelper.isArchiveTimeout(status, cmdValue);
        if (isTimeout || !isStart) {
          ZmArchiveFailedReminderDialog.showDialog(activity, cmdValue, isTimeout,
              MeetingHelper.getArchiveFailedMessage(activity, status, cmdValue, false));
        }
      }
    }

  }

  /**
   * Called with the host flag, so for a host this returns at once and for any other user the
   * dialog is removed and closed.
   */
  private void dismissResponseTurnOffAi(boolean isAccepted) {
    if (isAccepted) return;
    ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.RESPONSE_TURN_OFF_TURN_ON_AI);
    if (fragment != null && fragment.isShowing()) {
      fragment.dismiss();
    }
  }

  /**
   * The stored dialog closes when smart summary is disabled, the user cannot handle AI switch
   * requests, or the summary has already started.
   */
  private void dismissAskHostStartSummary() {
    ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.ASK_HOST_START_SUMMARY);
    if (fragment != null && fragment.isShowing()) {
      if (!ConfHelper2.isSmartSummaryEnabled() || !ConfHelper2.canHandleAicSwitchRequest() || ConfHelper2.isSummaryStarted()) {
        fragment.dismiss();
      }
    }
  }

  /**
   * Uses the string as the waiting dialog's message; nothing happens without an activity or
   * fragment manager.
   */
  private void showWaitingDialog(String msg) {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      if (fragmentManager != null) {
        WaitingDialogUtils.show(fragmentManager,
            R.string.zm_msg_waiting,
            msg,
            true);
      }
    }
  }

  /**
   * The error alert can be cancelled with back but not by tapping outside.
   */
  private void showCmrStartError() {
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    CommonAlertDialog dialog = new CommonAlertDialog.Builder(activity)
        .setTitle(R.string.zm_record_msg_start_cmr_error_5537)
        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        })
        .create();
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * Builds the non-cancelable dialog once and reuses it; a dialog that is already showing is not
   * shown again, so events do not stack.
   */
  private void showUnableToRecordDialog() {
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    if (recordingDialog == null) {
      recordingDialog = new CommonAlertDialog.Builder(activity)
          .setVerticalButtons(true)
          .setMessage(R.string.zm_msg_unable_to_record_114474)
          .setTitle(R.string.zm_title_unable_to_record_114474)
          .setCancelable(false)
          .setPositiveButton(R.string.zm_btn_ok, null)
          .create();
      recordingDialog.show();
      return;
    }
    if (!recordingDialog.isShowing()) {
      recordingDialog.show();
    }
  }

  /**
   * Only the principal scene is checked: entering the drive scene closes the bandwidth-limit video
   * alert.
   */
  public void onSceneChanged(PrincipleScene screen, InsideScene subScreen) {
    if (screen == PrincipleScene.DriveScene) {
      dismissAlertDialog(ZmAlertDialogType.BANDWIDTH_LIMIT_DISABLE_VIDEO);
    }
  }

  /**
   * Unforced calls always close a showing dialog; forced calls close it only while query is
   * enabled.
   */
  private void dismissStopQueryDialog(boolean isForced) {
    ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.STOP_QUERY);
    if (fragment != null && fragment.isShowing()) {
      if (!isForced || ConfHelper2.isQueryEnabled()) {
        fragment.dismiss();
      }
    }
  }

  /**
   * true tries to show the audio/video AI companion disclaimer; false closes it.
   */
  private void showBooleanPlaceholder(Boolean isShowAiCompanion) {
    if (isShowAiCompanion) {
      showAiCompanionBoolean();
    } else {
      dismissDialogFragment(ZmDialogFragmentType.AIC_CUSTOMIZED_DISCLAIMER_IN_AUDIO_VIDEO_CASE);
    }
  }

  /**
   * Shown only when customized disclaimers are enabled and the audio/video case needs one.
   */
  private void showAiCompanionBoolean() {
    if (getActivity() != null && ConfHelper2.isCustomizedDisclaimerEnabled()
        && MeetingHelper.needAICDisclaimerInAudioVideoCase()) {
      showDisclaimerFragment(ZmDialogFragmentType.AIC_CUSTOMIZED_DISCLAIMER_IN_AUDIO_VIDEO_CASE);
    }
  }

  /**
   * Closes the URL selection and share alert dialogs and asks the share presenter to dismiss its
   * sheet.
   */
  private void dismissShareDialogs() {
    FragmentActivity activity = getActivity();

    if (activity == null) {
      return;
    }
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    ZmNewSelectURLDialog.dismissDialog(fragmentManager);
    ShareAlertDialog.dismissDialog(fragmentManager);
    SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().dismissShareSheet();
  }

  /**
   * Shows one of two cannot-turn messages for 4000 ms.
   */
  private void showAiCompanionTurnTip(boolean isTurnOn) {
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    String tips = isTurnOn ? activity.getString(R.string.zm_ai_companion_host_cannot_turnon_680643)
        : activity.getString(R.string.zm_ai_companion_host_cannot_turnoff_647125);
    TipDialogHelper.show(activity.getSupportFragmentManager(), false, tips, true, 4000L);
  }

  /**
   * Replaces any tracked summary disclaimer with a new one; it shares its fragment tag with the
   * live-notes disclaimer but uses its own map key.
   */
  private void showSummaryDisclaimerDialog() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.SUMMARY_DISCLAIMER);
    if (fragment != null && fragment.isShowing()) {
      fragment.dismiss();
    }
    fragment = ZmSummaryDisclaimerDialog.newInstance();
    fragment.show(activity.getSupportFragmentManager(), ZmSummaryDisclaimerDialog.class.getName());
    fragmentMap.put(ZmDialogFragmentType.SUMMARY_DISCLAIMER, fragment);
  }

  /**
   * Uses the live-notes variant of the summary disclaimer under the LIVE_NOTES_DISCLAIMER key.
   */
  private void showLiveNotesDisclaimerDialog() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.LIVE_NOTES_DISCLAIMER);
    if (fragment != null && fragment.isShowing()) {
      fragment.dismiss();
    }
    fragment = ZmSummaryDisclaimerDialog.newLiveNotesInstance();
    fragment.show(activity.getSupportFragmentManager(), ZmSummaryDisclaimerDialog.class.getName());
    fragmentMap.put(ZmDialogFragmentType.LIVE_NOTES_DISCLAIMER, fragment);
  }

  /**
   * Replaces any turn-on-again dialog with one built from the given status.
   */
  private void showTurnOnAgainDialog(ConfAppProtos.AICompanionStatusWhenHostCohostJoin status) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.TURN_ON_AGAIN);
    if (fragment != null && fragment.isShowing()) {
      fragment.dismiss();
    }
    fragment = ZmTurnOnAgainDialog.newInstanceFor(status);
    fragment.show(activity.getSupportFragmentManager(), ZmTurnOnAgainDialog.class.getName());
    fragmentMap.put(ZmDialogFragmentType.TURN_ON_AGAIN, fragment);
  }

  /**
   * Returns without showing anything while any tracked ZmAICDisclaimerWebViewDialog is showing,
   * under whatever key, so only one web disclaimer is open at a time. showNow adds the fragment
   * synchronously before it is stored.
   */
  private void showDisclaimerFragment(ZmDialogFragmentType type) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    for (ZMDialogFragment temp : fragmentMap.values()) {
      if (temp instanceof ZmAICDisclaimerWebViewDialog && temp.isShowing()) {
        return;
      }
    }
    ZMDialogFragment oldFragment = fragmentMap.remove(type);
    if (oldFragment != null && oldFragment.isShowing()) {
      oldFragment.dismiss();
    }
    ZMDialogFragment fragment = new ZmAICDisclaimerWebViewDialog();
    fragment.showNow(activity.getSupportFragmentManager(), ZmAICDisclaimerWebViewDialog.class.getName());
    fragmentMap.put(type, fragment);
  }

  /**
   * Replaces any tracked AI disclaimer dialog with a new one.
   */
  private void showAiDisclaimerDialog() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.AI_DISCLAIMER);
    if (fragment != null && fragment.isShowing()) {
      fragment.dismiss();
    }
    fragment = ZmAIDisclaimerDialog.newInstance();
    fragment.show(activity.getSupportFragmentManager(), ZmAIDisclaimerDialog.class.getName());
    fragmentMap.put(ZmDialogFragmentType.AI_DISCLAIMER, fragment);
  }

  /**
   * A turn-on-tips case shows a 4000 ms toast instead of any reminder. Otherwise, non-KVS
   * reminders first go to the advisory message center, and the remaining cases choose between the
   * plain reminder and the web view reminder.
   */
  private void showLiveStreamReminder(CustomizeInfo info, boolean isReminderFromKVS) {
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    if (MeetingIndicatorUtils.needShowLiveStreamTurnOnTips()) {
      LogHelper.debug(getProxyName(), "onChanged: needShowLiveStreamTurnOnTipsInsteadOfDisclaimer");
      TipDialogHelper.show(activity.getSupportFragmentManager(), false,
          activity.getString(R.string.zm_Livestreaming_turned_on_toast_677202), true, 4000L);
      return;
    }
    if (!isReminderFromKVS && AdvisoryMessageCenterHelper.INSTANCE.showMessage(
        activity,
        AdvisoryMessage.LiveStream.INSTANCE,
        vm -> {
          vm.dispatchIntent(AdvisoryMessageIntent.ShowLiveStream.INSTANCE);
          return Unit.INSTANCE;
        }
    )) {
      return;
    }
    // The web view reminder needs both a title and a description; for example a title with an
    // empty description falls back to the plain reminder.
    boolean hasLanguageInfo = info != null &&
        !StringUtils.isEmptyOrNull(info.getTitle()) &&
        !StringUtils.isEmptyOrNull(info.getDescription());
    if (!hasLanguageInfo) {
      ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.LIVE_STREAM_REMINDER);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }
      fragment = new ZMLiveStreamReminderDialog();
      fragment.show(activity.getSupportFragmentManager(), ZMLiveStreamReminderDialog.class.getName());
      fragmentMap.put(ZmDialogFragmentType.LIVE_STREAM_REMINDER, fragment);
    } else {
      // The web view reminder is not replaced while one is showing; a later event with new info
      // leaves the open dialog as it is.
      ZMDialogFragment fragment = fragmentMap.get(ZmDialogFragmentType.LIVE_STREAM_REMINDER_WEBVIEW);
      if (fragment == null || !fragment.isShowing()) {
        fragment = new ZmLiveStreamReminderWebViewDialog();
        Bundle bundle = new Bundle();
        // The customize info is stored under the key shown and sent in the fragment's arguments.
        bundle.putSerializable("WebViewDialogListener", info);
        fragment.setArguments(bundle);
        fragment.showNow(activity.getSupportFragmentManager(), ZmLiveStreamReminderWebViewDialog.class.getName());
        fragmentMap.put(ZmDialogFragmentType.LIVE_STREAM_REMINDER_WEBVIEW, fragment);
      }
    }
  }

  /**
   * true runs the live-notes disclaimer flow; false closes the live-notes disclaimer.
   */
  private void showNotesDisclaimerBoolean(Boolean isShowNotes) {
    if (isShowNotes) {
      showSummaryDisclaimerFlow();
    } else {
      dismissDialogFragment(ZmDialogFragmentType.LIVE_NOTES_DISCLAIMER);
    }
  }

  /**
   * Skips everything when live-notes turn-on tips apply; otherwise the customized web disclaimer,
   * the advisory AI disclaimer, or the local live-notes dialog is shown, in that order.
   */
  private void showSummaryDisclaimerFlow() {
    ZMActivity activity = getActivity();
    if (activity == null || AicPlusLiveNotesUtils.needShowLiveNotesTurnOnTips()) {
      return;
    }
    if (ConfHelper2.isCustomizedDisclaimerEnabled()) {
      showDisclaimerFragment(ZmDialogFragmentType.LIVE_NOTES_DISCLAIMER);
      return;
    }
    if (!AdvisoryMessageCenterHelper.INSTANCE.showMessage(
        activity,
        AdvisoryMessage.AiDisclaimer.INSTANCE,
        vm -> {
          vm.dispatchIntent(AdvisoryMessageIntent.ShowAiDisclaimer.INSTANCE);
          return Unit.INSTANCE;
        }
    )) {
      showLiveNotesDisclaimerDialog();
    }
  }

  /**
   * Removes the entry for the type and closes it if it is still showing.
   */
  private void dismissDialogFragment(ZmDialogFragmentType type) {
    ZMDialogFragment fragment = fragmentMap.remove(type);
    if (fragment != null && fragment.isShowing()) {
      fragment.dismiss();
    }
  }

  /**
   * Request type 2 needs either AI switch handling or cloud recording management rights; every
   * other type defers to MeetingHelper.
   */
  private boolean canShowSmartRecordingRequest(SmartRecordingRequest request) {
    if (request.getRequestType() == 2) {
      return ConfHelper2.canHandleAicSwitchRequest() || ConfHelper2.canManageCloudRecording();
    }
    return MeetingHelper.canReceiveSmartRecordingRequest();
  }

  /**
   * Removes the entry either way, but closes the dialog only when cancel is false.
   */
  private void dismissReceiveSmartRecording(boolean cancel) {
    ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.RECEIVE_REQUESTING_SMART_RECORDING);
    if (fragment != null && fragment.isShowing() && !cancel) {
      fragment.dismiss();
    }
  }

  /**
   * Shows a new request dialog only when none is tracked or the tracked one is hidden; an open
   * dialog keeps its original request.
   */
  private void showReceiveSmartRecordingDialog(SmartRecordingRequest request) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ZMDialogFragment fragment = fragmentMap.get(ZmDialogFragmentType.RECEIVE_REQUESTING_SMART_RECORDING);
    if (fragment == null || !fragment.isShowing()) {
      fragment = ZmReceiveRequestingSmartRecordingDialog.newInstance(request);
      fragment.show(activity.getSupportFragmentManager(), ZmReceiveRequestingSmartRecordingDialog.class.getName());
      fragmentMap.put(ZmDialogFragmentType.RECEIVE_REQUESTING_SMART_RECORDING, fragment);
    }
  }

  /**
   * An empty number or missing activity shows nothing; the tip also needs the scene view model and
   * hides guest mode while the drive default scene is showing.
   */
  private void showWaitingToJoinTip(@Nullable String phoneNumber) {
    ZMActivity activity = getActivity();
    if (activity == null || StringUtils.isEmptyOrNull(phoneNumber)) {
      return;
    }
    ZMActivity currentActivity = getActivity();
    if (currentActivity != null) {
      SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(currentActivity);
      if (viewModel != null) {
        boolean hideGuestMode = viewModel.isSceneShowing(
            PrincipleScene.DriveScene,
            DriveInsideScene.DefaultScene);
        String msg = activity.getString(R.string.zm_msg_conf_waiting_to_join, phoneNumber);
        TipDialogHelper.show(activity.getSupportFragmentManager(), hideGuestMode, msg, false, 0L);
      }
    }
  }

  /**
   * Formats the result code into the alert title; for example code 3 gives that title with 3 in
   * it. The alert replaces any earlier one of the same type.
   */
  private void showPollingRetrieveDocFailed(int resultCode) {
    Context activity = getActivity();
    if (activity == null) {
      ErrorReporter.reportNullPointer("showPollingReadDocFailed");
      return;
    }
    String msg = activity.getString(R.string.zm_polling_msg_failed_to_fetch_poll, Integer.valueOf(resultCode));
    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
        .setTitle((CharSequence) msg)
        .setCancelable(true)
        .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        });
    AlertDialogEvent event = new AlertDialogEvent(builder, ZmAlertDialogType.POLLING_RETRIEVE_DOC_FAILED);
    showAlertDialog(event);
  }

  /**
   * Needs an invitation, the scene view model and a non-empty sender name; a timed-out invitation
   * picks the timeout text, otherwise the did-not-answer text, shown for 10000 ms.
   */
  private void showInvitationTimeoutTip(PTAppProtos.InvitationItem invitationItem) {
    ZMActivity activity = getActivity();
    if (activity == null || invitationItem == null) {
      return;
    }
    ZMActivity currentActivity = getActivity();
    if (currentActivity != null) {
      SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(currentActivity);
      if (viewModel != null) {
        boolean hideGuestMode = viewModel.isSceneShowing(
            PrincipleScene.DriveScene,
            DriveInsideScene.DefaultScene);
        String sipPhoneNumber = invitationItem.getFromUserScreenName();
        if (StringUtils.isEmptyOrNull(sipPhoneNumber)) {
          return;
        }
        String msg;
        if (invitationItem.getIsTimeOut()) {
          msg = activity.getString(R.string.zm_msg_xxx_is_timeout_decline_134181, sipPhoneNumber);
        } else {
          msg = activity.getString(R.string.zm_msg_xxx_did_not_answer_93541, sipPhoneNumber);
        }
        TipDialogHelper.show(activity.getSupportFragmentManager(), hideGuestMode, msg, false, 10000L);
      }
    }

  }

  /**
   * Any tracked dialog of the requested type is removed and closed first, then the type picks the
   * dialog to show. Types with no branch here end with that dialog closed and nothing new shown.
   */
  private void showDialogFragment(@NonNull DialogInfo dialogInfo) {
    ZMActivity activity = getActivity();
    if (activity == null) {
      ErrorReporter.reportNullPointer("showDialogFragment");
      return;
    }

    ZmDialogFragmentType type = dialogInfo.getDialogType();
    ZMDialogFragment fragment = fragmentMap.remove(type);
    if (fragment != null && fragment.isShowing()) {
      fragment.dismiss();
    }
    if (type == ZmDialogFragmentType.RecordControl) {
      fragment = RecordControlDialog.showDialog(activity.getSupportFragmentManager());
      fragmentMap.put(type, fragment);
    } else if (type == ZmDialogFragmentType.LiveStreamDialog) {
      fragment = ZmNewLiveStreamDialog.showDialog(activity);
      fragmentMap.put(type, fragment);
    } else if (type == ZmDialogFragmentType.LanguageInterpretationDialog) {
      // The language interpretation dialog is shown without a map entry.
      LanguageInterpretationDialog.show(activity);
    } else if (type == ZmDialogFragmentType.NDI_BROADCAST_STATUS_CHANGED) {
      fragment = LiveStreamedOnNDIDialog.showDialog(activity);
      fragmentMap.put(type, fragment);
    } else if (type == ZmDialogFragmentType.RECORDING_REMINDER_DIALOG) {
      // The recording reminder is suppressed by turn-on tips, by the advisory message center
      // taking it, or by view-only mode, in that order.
      if (SmartRecordingUtils.needShowSmartRecordingTurnOnTips()) {
        LogHelper.debug(getProxyName(), "showDialogFragment: needShowSmartRecordingTurnOnTipsInsteadOfDisclaimer");
        return;
      }
      if (AdvisoryMessageCenterHelper.INSTANCE.showMessage(
          activity,
          AdvisoryMessage.SmartRecording.INSTANCE,
          vm -> {
            vm.dispatchIntent(AdvisoryMessageIntent.ShowSmartRecording.INSTANCE);
            return Unit.INSTANCE;
          }
      )) {
        return;
      }
      if (ConfHelper2.isViewOnly()) {
        return;
      }
      fragment = fragmentMap.remove(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG);
      if (fragment != null && fragment.isShowing()) {
        fragment.dismiss();
      }
      fragment = RecordingReminderDialog.newInstance();
      fragment.show(activity.getSupportFragmentManager(), RecordingReminderDialog.class.getName());
      fragmentMap.put(ZmDialogFragmentType.RECORDING_REMINDER_DIALOG, fragment);
    } else if (type == ZmDialogFragmentType.ACR_REMINDER) {
      // The ACR reminder needs a String payload and is stored only when a fragment is returned; a
      // non-String payload shows nothing.
      Object data = dialogInfo.getData();
      if (data instanceof String) {
        fragment = ZmArchiveReminderDialog.showDialog(activity, "zoom_phone_acr_des", (String) data);
        if (fragment != null) {
          fragmentMap.put(type, fragment);
          return;
        }
      }
    } else if (type == ZmDialogFragmentType.ARCHIVE_REMINDER) {
      // The archive reminder also needs a String payload, using a different description key from
      // the ACR case.
      Object data = dialogInfo.getData();
      if (data instanceof String) {
        fragment = ZmArchiveReminderDialog.showDialog(activity, "normal_archive_des", (String) data);
        fragmentMap.put(type, fragment);
      }
    }
  }

  /**
   * Closes any alert already stored for this event type, then creates and shows a new one from the
   * event's builder and stores it under that type.
   */
  private void showAlertDialog(@NonNull AlertDialogEvent event) {
    CommonAlertDialog commonAlertDialog = alertDialogMap.remove(event.getType());
    if (commonAlertDialog != null && commonAlertDialog.isShowing()) {
      commonAlertDialog.dismiss();
    }
    CommonAlertDialog dialog = event.getBuilder().create();
    dialog.show();
    alertDialogMap.put(event.getType(), dialog);
  }

  /**
   * Removes the alert for the type and closes it if showing; an unknown type does nothing.
   */
  private void dismissAlertDialog(@NonNull ZmAlertDialogType alertDialogType) {
    CommonAlertDialog commonAlertDialog = alertDialogMap.remove(alertDialogType);
    if (commonAlertDialog != null && commonAlertDialog.isShowing()) {
      commonAlertDialog.dismiss();
    }
  }

  /**
   * Dismisses any toast tip first so it does not sit over the failure alert; the alert must be
   * answered with a button.
   */
  private void showCallRoomFailed(@NonNull CallRoomFailInfo info) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ToastTip.dismiss(activity.getSupportFragmentManager());
    new CommonAlertDialog.Builder(activity)
        .setCancelable(false)
        .setTitle(R.string.zm_sip_callout_failed_27110)
        .setMessage(R.string.zm_msg_call_back_103311)
        .setPositiveButton(R.string.zm_lbl_context_menu_call_back, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The call-back button shows a waiting tip with the room device name, then sends the
            // serialized call-out param, using an empty string for a null IP.
            showWaitingToJoinTip(info.getRoomDevice().getName());
            ActionCallOutRoomParam param = new ActionCallOutRoomParam(StringUtils.safeString(info.getRoomDevice().getIp()), info.getCallType());
            TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_CALL_OUT_ROOM_SYSTEM.ordinal(), SerializationUtils.serialize(param));
          }
        }).setNegativeButton(R.string.zm_btn_cancel, null)
        .create()
        .show();
  }

  /**
   * Built once and cached, so later calls reuse the first title; a showing prompt is not shown
   * again.
   */
  private void showAskStartVideoDialog(int msgId) {
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    if (videoStartDialog == null) {
      videoStartDialog = new CommonAlertDialog.Builder(activity)
          .setTitle(msgId)
          .setCancelable(false)
          .setPositiveButton(R.string.zm_btn_start_my_video, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Looks the model up with the activity current at click time, not the one present
              // when the prompt was built.
              PipVideoModel videoModel = (PipVideoModel) ConfViewModelProvider.getInstance()
                  .getViewModel(getActivity(), ConfVideoModel.class.getName());
              if (videoModel != null) {
                videoModel.updateVideoStatus(true);
              }
            }
          })
          .setNegativeButton(R.string.zm_btn_start_my_video_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // The later button sends user command 77 with a 0 argument to the current conference
              // instance.
              ConfInstMgr.getInstance().getCurrentConfInst().handleUserCmd(77, 0L);
            }
          })
          .create();
      videoStartDialog.show();
      return;
    }
    if (!videoStartDialog.isShowing()) {
      videoStartDialog.show();
    }

  }

  /**
   * Always replaces the tracked ask-host dialog with a new one carrying isCancel.
   */
  private void showAskHostStartSummary(boolean isCancel) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.ASK_HOST_START_SUMMARY);
    if (fragment != null && fragment.isShowing()) {
      fragment.dismiss();
    }
    fragment = ZmAskHostStartSummaryDialog.newInstance(isCancel);
    fragment.show(activity.getSupportFragmentManager(), ZmAskHostStartSummaryDialog.class.getName());
    fragmentMap.put(ZmDialogFragmentType.ASK_HOST_START_SUMMARY, fragment);
  }

  /**
   * With the notice enabled, the bottom sheet is shown and fragmentMap is untouched; otherwise any
   * tracked AI tip is replaced.
   */
  private void showAiTipDialog() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    if (ConfHelper2.isAICompanionNoticeEnabled()) {
      ZmAICompanionNoticeBottomSheet.show(activity.getSupportFragmentManager());
      return;
    }
    ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.AI_TIP);
    if (fragment != null && fragment.isShowing()) {
      fragment.dismiss();
    }
    fragment = ZmAiTipDialog.newInstance();
    fragment.show(activity.getSupportFragmentManager(), ZmAiTipDialog.class.getName());
    fragmentMap.put(ZmDialogFragmentType.AI_TIP, fragment);
  }

  /**
   * Shows a new dialog only when none is tracked or the tracked one is hidden.
   */
  private void showSmartRecordingNotTurnOffDialog() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ZMDialogFragment fragment = fragmentMap.get(ZmDialogFragmentType.HOST_CAN_NOT_TURN_OFF_SMART_RECORDING);
    if (fragment == null || !fragment.isShowing()) {
      fragment = ZmCanNotTurnOffSmartRecordingDialog.newInstance();
      fragment.show(activity.getSupportFragmentManager(), ZmCanNotTurnOffSmartRecordingDialog.class.getName());
      fragmentMap.put(ZmDialogFragmentType.HOST_CAN_NOT_TURN_OFF_SMART_RECORDING, fragment);
    }
  }

  /**
   * Shows a new untracked payer reminder on each call.
   */
  private void showPayerReminderDialog(boolean isMmr) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    PayerReminderDialog.newInstance(isMmr).show(activity.getSupportFragmentManager(), PayerReminderDialog.class.getName());
  }

  /**
   * Safe to call with nothing open; the field is cleared so showVerifyHostKeyDialog can open a new
   * one.
   */
  private void dismissHostKeyDialog() {
    if (hostKeyProgressDialog == null) {
      return;
    }
    hostKeyProgressDialog.dismiss();
    hostKeyProgressDialog = null;
  }

  /**
   * Returns when a progress dialog is already open, so repeated requests keep a single dialog.
   */
  public void showVerifyHostKeyDialog() {
    Context context = getActivity();
    if (context == null || hostKeyProgressDialog != null) {
      return;
    }
    hostKeyProgressDialog = new ProgressDialog(context);
    hostKeyProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        // Clears the field when the user cancels, so the next request can open a new dialog.
        hostKeyProgressDialog = null;
      }
    });
    hostKeyProgressDialog.requestWindowFeature(1);
    hostKeyProgressDialog.setMessage(context.getString(R.string.zm_msg_verifying_hostkey));
    hostKeyProgressDialog.setCanceledOnTouchOutside(false);
    hostKeyProgressDialog.setCancelable(true);
    hostKeyProgressDialog.show();
  }

  /**
   * A false storage flag suppresses the dialog entirely. A showing dialog gets the new user id in
   * place rather than a second dialog; otherwise a new one is shown and stored.
   */
  private void showBeforeUpgradeMmrDialog(long userId) {
    if (!ConfMultiInstStorageManagerForJava.getSharedStorage().getCanShowMmrUpdateAlert()) {
      return;
    }

    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ZMDialogFragment fragment = fragmentMap.get(ZmDialogFragmentType.BEFORE_UPGRADE_MMR);
    if (fragment instanceof ZmBeforeUpgradeMMRDialog && fragment.isShowing()) {
      ((ZmBeforeUpgradeMMRDialog) fragment).updateUserId(userId);
    } else {
      fragment = ZmBeforeUpgradeMMRDialog.newInstance(userId);
      fragment.show(activity.getSupportFragmentManager(),
          ZmBeforeUpgradeMMRDialog.class.getName());
      fragmentMap.remove(ZmDialogFragmentType.BEFORE_UPGRADE_MMR);
      fragmentMap.put(ZmDialogFragmentType.BEFORE_UPGRADE_MMR, fragment);
    }
  }

  /**
   * Replaces any tracked stop-query dialog with a new one.
   */
  private void showStopQueryDialog() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ZMDialogFragment fragment = fragmentMap.remove(ZmDialogFragmentType.STOP_QUERY);
    if (fragment != null && fragment.isShowing()) {
      fragment.dismiss();
    }
    fragment = ZmStopQueryDialog.newInstance();
    fragment.show(activity.getSupportFragmentManager(), ZmStopQueryDialog.class.getName());
    fragmentMap.put(ZmDialogFragmentType.STOP_QUERY, fragment);
  }

  /**
   * Logs the user id and shows the reclaim-host dialog through the activity's fragment manager.
   */
  private void sinkReclaimHost(long userId) {
    LogHelper.info(getProxyName(), "sinkReclaimHost, userId=%d", Long.valueOf(userId));
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ConfActivityHelper.showReclaimHostDialog(userId, activity.getSupportFragmentManager());
  }

  /**
   * The cached user name is used only when a context exists and has a cached entry; otherwise the
   * register dialog gets null.
   */
  private void showMeetingRegisterByCache() {
    ZmUtils.traceCall("showMeetingRegisterDialogByCache");
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    ConfAppProtos.meetingCacheEmail cachedName;
    String userName;
    if (context != null && (cachedName = context.getCachedNameForSameAccountMeeting()) != null) {
      userName = cachedName.getUserName();
    } else {
      userName = null;
    }
    ZmMeetingRegisterDialog.showDialog(activity, userName);

  }

  /**
   * Opens the webinar register dialog in screen-name input mode.
   */
  private void showWebinarScreenNameDialog() {
    LogHelper.debug(getProxyName(), "showWebinarNeedInPutScreenNameDialog");
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    ZmWebinarRegisterDialog.showForScreenNameInput(activity);
  }

  /**
   * Shows a new untracked need-register dialog when a fragment manager is available.
   */
  private void showWebinarNeedRegisterDialog() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    if (fragmentManager != null) {
      new WebinarNeedRegisterDialog().show(fragmentManager, WebinarNeedRegisterDialog.class.getName());
    }
  }

  /**
   * An empty or null screen name from the context falls back to the saved "screen_name"
   * preference, with "" when none is saved.
   */
  private void showWebinarRegisterDialog() {
    ZmUtils.traceCall("showWebinarRegisterDialog");
    ZMActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    String myScreenName;
    if (context != null) {
      myScreenName = context.getMyScreenName();
    } else {
      myScreenName = null;
    }
    ZmWebinarRegisterDialog.show(activity,
        StringUtils.isEmptyOrNull(myScreenName) ? PreferenceUtil.readStringValue("screen_name", "") : myScreenName);
  }

  /**
   * Skipped while share dialogs are suppressed; otherwise passes 4 to the focus-mode dialog.
   */
  private void showVideoFocusModeEnding() {
    LogHelper.info(getProxyName(), "onVideoFocusModeEnding");
    FragmentActivity activity = getActivity();
    if (activity != null && !ConfHelper2.isShareDialogSuppressed()) {
      FocusModeMsgDialog.showDialog(activity.getSupportFragmentManager(), 4);
    }
  }

  /**
   * Silent mode, a missing activity, or an E2E meeting show nothing. An existing remote admin
   * shows the "admin" dialog; otherwise it is dismissed only when isExists is true.
   */
  private void showRemoteAdminDialog(boolean isExists) {
    // Nothing is shown while the local user is in silent mode.
    CmmUser myself = ConfLocalHelper.getMyself();
    if (myself != null && myself.inSilentMode()) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (activity == null || ConfHelper2.isE2EMeeting()) {
      return;
    }
    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    boolean isRemoteAdminExisting = confStatus == null ? false : confStatus.isRemoteAdminExisting();
    if (isRemoteAdminExisting) {
      ZmRemoteAdminDialog.showDialog(activity.getSupportFragmentManager(), "admin");
    } else if (isExists) {
      ZmRemoteAdminDialog.dismiss(activity.getSupportFragmentManager(), "admin");
    }
  }

  /**
   * The assistant flag is read before the activity, E2E and silent-mode checks; true shows the
   * "assistant" dialog and false dismisses it.
   */
  private void showAssistantAdminDialog() {
    IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    boolean isExists = confStatus == null ? false : confStatus.isAssistantAdminExisting();
    FragmentActivity activity = getActivity();
    if (activity == null || ConfHelper2.isE2EMeeting()) {
      return;
    }
    // Nothing is shown while the local user is in silent mode.
    CmmUser myself = ConfLocalHelper.getMyself();
    if (myself != null && myself.inSilentMode()) {
      return;
    }
    if (isExists) {
      ZmRemoteAdminDialog.showDialog(activity.getSupportFragmentManager(), "assistant");
    } else {
      ZmRemoteAdminDialog.dismiss(activity.getSupportFragmentManager(), "assistant");
    }
  }

  /**
   * Event 1 parses an invitation and passes it to showIncomingCallDialog; event 2 parses one for
   * the timeout tip. A parse failure is logged and leaves the item null, which both callees
   * ignore; other events do nothing.
   */
  private void handlePtCommonEvent(@NonNull PtCommonEventParam ptCommonEventParam) {
    LogHelper.debug(
        getProxyName(),
        "onPtCommonEvent ptCommonEventParam=%s ",
        ptCommonEventParam.toString()
    );
    PTAppProtos.InvitationItem invitationItem = null;
    switch (ptCommonEventParam.getEvent()) {
      case 1:
        try {
          invitationItem = PTAppProtos.InvitationItem.parseFrom(ptCommonEventParam.getContent());
        } catch (InvalidProtocolBufferException e) {
          LogHelper.error(getProxyName(), e, "parse InvitationItem failed!");
        }
        showIncomingCallDialog(invitationItem);
        break;
      case 2:
        try {
          invitationItem = PTAppProtos.InvitationItem.parseFrom(ptCommonEventParam.getContent());
        } catch (InvalidProtocolBufferException e) {
          LogHelper.error(getProxyName(), e, "parse InvitationItem failed!");
        }
        showInvitationTimeoutTip(invitationItem);
        break;
    }
  }

  private void showIncomingCallDialog(PTAppProtos.InvitationItem item) {
    ZMActivity activity = getActivity();
    if (activity == null || item == null) {
      return;
    }
    ZmNewIncomingCallDialog.dismissDialog(activity, item.getMeetingNumber());
  }
}
