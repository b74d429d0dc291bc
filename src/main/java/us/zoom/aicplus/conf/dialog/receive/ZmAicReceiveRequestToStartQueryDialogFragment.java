/*
 * Shows a three-button confirmation to someone who receives a request to start AI Companion
 * meeting query, then sends the reply. The static show method packs the conference, the request id
 * and the send id into the arguments, and onCreate unpacks them. createDialog then calls
 * prepareDialogState, which reads the confirm-dialog info and the meeting state into the title,
 * message, neutral label, settingId and needsAiConsent fields. The button callbacks read those
 * fields, so prepareDialogState has to succeed before a reply can carry the right settingId.
 * updateRequestInfo reuses the same fragment for a newer request by refreshing those fields and
 * the visible dialog in place.
 */
package us.zoom.aicplus.conf.dialog.receive;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.AlertDialogBuilder;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.ButtonConfig;
import us.zoom.aicplus.conf.mgr.AicUniversalUiManager;
import us.zoom.aicplus.conf.utils.AicPlusFeatureUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Holds the request being answered (requestId, sendId) plus display state that each call to
 * prepareDialogState rebuilds; meetingApi is inherited from the base class.
 */
public class ZmAicReceiveRequestToStartQueryDialogFragment extends ZmAicBaseDialogFragment {
  @Nullable
  private String requestId;
  private long sendId;
  private int titleRes;
  private int buttonRes;
  private int settingId;
  private String description;
  /**
   * Set from AicPlusFeatureUtils.isAiCompanionSupported in prepareDialogState; it starts false, so
   * acceptRequest skips its stopAic call until state has been prepared.
   */
  private boolean needsAiConsent;
  
  public ZmAicReceiveRequestToStartQueryDialogFragment() {
    needsAiConsent = false;
  }
  
  /**
   * The argument keys here must match the ones onCreate reads; the tag is the class name, so the
   * dialog can be found by that name in the FragmentManager.
   */
  public static void show(FragmentManager fragmentManager, ConfInstInfo confInfo, String requestId, long sendId) {
    Bundle args = new Bundle();
    ConfInstBundles.writeConfInst(args, "conf_info", confInfo);
    args.putString("req_id", requestId);
    args.putLong("send_id", sendId);
    ZmAicReceiveRequestToStartQueryDialogFragment dialog = new ZmAicReceiveRequestToStartQueryDialogFragment();
    dialog.setArguments(args);
    dialog.show(fragmentManager, ZmAicReceiveRequestToStartQueryDialogFragment.class.getName());
  }
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Without arguments, requestId stays null and sendId stays 0, and prepareDialogState fails if
    // meetingApi is also unset.
    if (args != null) {
      meetingApi = ConfInstBundles.readConfInst(args, "conf_info");
      requestId = args.getString("req_id");
      sendId = args.getLong("send_id");
    }
  }
  
  @NonNull
  @Override
  public Dialog createDialog(@Nullable Bundle savedInstanceState) {
    // Any failure to build state yields the base class's empty dialog instead of a half-filled
    // alert.
    if (!prepareDialogState() || meetingApi == null) {
      return createEmptyDialog();
    }
    
    AlertDialogBuilder builder = new AlertDialogBuilder().setTitleResId(titleRes);
    
    if (description != null) {
      builder.setMessage(description);
    }
    
    // Negative replies false; positive first disallows further requests and then replies false;
    // neutral replies true and starts the companion with the recommended query setting.
    CommonAlertDialog dlg = builder
        .setCancelable(true)
        .setNegativeButton(new ButtonConfig(true, R.string.zm_btn_deny_recording_460872, () -> onDenyClick(this)))
        .setPositiveButton(new ButtonConfig(true, R.string.zm_aic_plus_deny_all_806694, () -> onStartQueryClick(this)))
        .setNeutralButton(new ButtonConfig(true, buttonRes, () -> onConfirmClick(this)))
        .create()
        .buildDialog(getActivity());
    
    return dlg != null ? dlg : createEmptyDialog();
  }
  
  /**
   * Returns false and leaves earlier field values untouched when there is no conference or no
   * confirm-dialog info; otherwise it rewrites every display field. Example: companion supported,
   * summary not started, not a webinar gives the turn-on-features title and the
   * zm_aic_plus_start_806694 label; once summary has started, the meeting-query title with
   * zm_btn_start is used instead.
   */
  public boolean prepareDialogState() {
    if (meetingApi == null) {
      return false;
    }
    
    ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo dialogInfo =
        FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getConfirmDialogInfo(meetingApi);
    
    if (dialogInfo == null) {
      return false;
    }
    
    settingId = dialogInfo.getRecommandQuerySettingId();
    
    boolean aiQueryEnabled = ConfHelper2.isSummaryStarted();
    needsAiConsent = AicPlusFeatureUtils.isAiCompanionSupported(meetingApi);
    boolean isHost = ConfHelper2.isOriginalHost();
    
    // Reset first, so that with descriptions hidden a later call clears text left over from an
    // earlier call.
    description = null;
    if (!FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).isDescriptionHidden(meetingApi)) {
      // The original host sees a different description from other hosts.
      description = isHost ? dialogInfo.getDescriptionForOriginalHost() : dialogInfo.getDescriptionForNormalHost();
    }
    
    // Default label, replaced only in the consent branch below.
    buttonRes = R.string.zm_btn_start;
    
    if (needsAiConsent && !aiQueryEnabled) {
      if (ConfHelper2.isWebinar()) {
        titleRes = R.string.zm_aic_plus_webinar_ask_start_ai_features_793510;
      } else {
        titleRes = R.string.zm_aic_plus_receive_turn_on_features_title_806694;
      }
      buttonRes = R.string.zm_aic_plus_start_806694;
    } else if (ConfHelper2.isWebinar()) {
      titleRes = R.string.zm_aic_plus_webinar_ask_start_questions_793510;
    } else {
      titleRes = R.string.zm_aic_plus_receive_start_meeting_query_title_806694;
    }
    
    return true;
  }
  
  /**
   * The new request is stored first so that the button actions reply to it; if preparation fails,
   * the fields still change but the shown dialog keeps its old text.
   */
  public void updateRequestInfo(ConfInstInfo confInfo, String requestId, long sendId) {
    meetingApi = confInfo;
    this.requestId = requestId;
    this.sendId = sendId;
    
    if (prepareDialogState()) {
      Dialog dialog = getDialog();
      if (dialog instanceof CommonAlertDialog) {
        Context context = getActivity();
        if (context != null) {
          CommonAlertDialog alertDialog = (CommonAlertDialog) dialog;
          alertDialog.updateTitle(context.getString(titleRes));
          
          if (description != null) {
            alertDialog.updateMessage(description);
          } else {
            // An empty message replaces old text when the new state has no description.
            alertDialog.updateMessage("");
          }
          
          // -3 is DialogInterface.BUTTON_NEUTRAL, the button whose label buttonRes controls.
          TextView neutralButton = alertDialog.getButton(-3);
          if (neutralButton != null) {
            neutralButton.setText(context.getString(buttonRes));
          }
        }
      }
    }
  }
  
  @Override
  public AicDialogFragmentType getDialogType() {
    return AicDialogFragmentType.ZmAicReceiveRequestToStartQueryDialogFragment;
  }
  
  /**
   * The static handlers take the fragment explicitly, so each button lambda only forwards to an
   * instance method.
   */
  public static void onStartQueryClick(ZmAicReceiveRequestToStartQueryDialogFragment fragment) {
    fragment.acceptWithAiFeatures();
  }
  
  public static void onDenyClick(ZmAicReceiveRequestToStartQueryDialogFragment fragment) {
    fragment.declineRequest();
  }
  
  public static void onConfirmClick(ZmAicReceiveRequestToStartQueryDialogFragment fragment) {
    fragment.acceptRequest();
  }
  
  private void declineRequest() {
    FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).replyStartRequest(meetingApi, StringUtils.safeString(requestId), sendId, false);
  }
  
  /**
   * Turns off further requests through setRequestAllowed(false) before replying false to this one.
   */
  private void acceptWithAiFeatures() {
    MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
    FileHelper.getAiSettings(sdkMgr).setRequestAllowed(meetingApi, false);
    FileHelper.getAiSettings(sdkMgr)
        .replyStartRequest(meetingApi, StringUtils.safeString(requestId), sendId, false);
  }
  
  /**
   * Replies true before starting the companion, then applies the setting id that
   * prepareDialogState read.
   */
  private void acceptRequest() {
    FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).replyStartRequest(meetingApi, StringUtils.safeString(requestId), sendId, true);
    AicUniversalUiManager.getInstance().startAic(meetingApi);
    ConfHelper2.applyQuerySetting(settingId);
    if (needsAiConsent) {
      AicUniversalUiManager.getInstance().stopAic(meetingApi);
    }
  }
}
