/*
 * Shows a three-button dialog to someone who receives a request to start AI Companion summary, and
 * sends the reply through ConfHelper2. show puts the conference, the request id and the send id
 * into arguments that onCreate reads back. createDialog then runs prepareDialogState, which
 * chooses between a turn-on-features layout and a start-summary layout and stores the title,
 * message, neutral label and settingId. The button callbacks read requestId, sendId,
 * needsAiConsent and settingId from those fields. updateRequestInfo reuses the open dialog for a
 * newer request by rerunning prepareDialogState and patching the visible texts.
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
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

public class ZmAicReceiveRequestToStartSummaryMsgDialogFragment extends ZmAicBaseDialogFragment {
  @Nullable
  private String requestId;
  private long sendId;
  private int buttonRes;
  private int titleRes;
  private String description;
  private int settingId;
  private boolean needsAiConsent;
  /**
   * The confirm-dialog info from the last fetch in prepareDialogState; it becomes null when that
   * fetch returns null.
   */
  ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo confirmInfo;
  
  public ZmAicReceiveRequestToStartSummaryMsgDialogFragment() {
    needsAiConsent = false;
  }
  
  public static void show(FragmentManager fragmentManager, ConfInstInfo confInfo, String requestId, long sendId) {
    Bundle args = new Bundle();
    ConfInstBundles.writeConfInst(args, "conf_info", confInfo);
    args.putString("req_id", requestId);
    args.putLong("send_id", sendId);
    ZmAicReceiveRequestToStartSummaryMsgDialogFragment dialog = new ZmAicReceiveRequestToStartSummaryMsgDialogFragment();
    dialog.setArguments(args);
    dialog.show(fragmentManager, ZmAicReceiveRequestToStartSummaryMsgDialogFragment.class.getName());
  }
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Without arguments, requestId stays null, so every reply below is skipped.
    if (args != null) {
      meetingApi = ConfInstBundles.readConfInst(args, "conf_info");
      requestId = args.getString("req_id");
      sendId = args.getLong("send_id");
    }
  }
  
  /**
   * Each static handler forwards one button to a private action; the lambdas in createDialog call
   * them with this fragment.
   */
  public static void onDeclineClick(ZmAicReceiveRequestToStartSummaryMsgDialogFragment fragment) {
    fragment.declineSummaryRequest();
  }
  
  public static void onAcceptClick(ZmAicReceiveRequestToStartSummaryMsgDialogFragment fragment) {
    fragment.acceptSummaryRequest();
  }
  
  public static void onSummaryClick(ZmAicReceiveRequestToStartSummaryMsgDialogFragment fragment) {
    fragment.sendSummaryRequest();
  }
  
  /**
   * Neutral button: replies true; with a null requestId nothing is sent.
   */
  private void sendSummaryRequest() {
    if (requestId != null) {
      ConfHelper2.sendStartRequestReply(requestId, sendId, true);
    }
  }
  
  /**
   * Positive button: disallows further requests for this conference, then replies false; each step
   * has its own guard, so a missing requestId still disallows requests.
   */
  private void acceptSummaryRequest() {
    if (meetingApi != null) {
      FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setRequestAllowed(meetingApi, false);
    }
    
    if (requestId != null) {
      ConfHelper2.sendStartRequestReply(requestId, sendId, false);
    }
  }
  
  /**
   * Negative button: replies false, then acts on the companion only when a conference is known;
   * needsAiConsent and settingId come from the last prepareDialogState.
   */
  private void declineSummaryRequest() {
    if (requestId != null) {
      ConfHelper2.sendStartRequestReply(requestId, sendId, false);
    }
    
    if (meetingApi != null) {
      AicUniversalUiManager.getInstance().stopAic(meetingApi);
      if (needsAiConsent) {
        AicUniversalUiManager.getInstance().startAic(meetingApi);
        ConfHelper2.applyQuerySetting(settingId);
      }
    }
  }
  
  @NonNull
  @Override
  public Dialog createDialog(@Nullable Bundle savedInstanceState) {
    // prepareDialogState already returns false when meetingApi is null, so no separate check is
    // needed here.
    if (!prepareDialogState()) {
      return createEmptyDialog();
    }
    
    AlertDialogBuilder builder = new AlertDialogBuilder().setTitleResId(titleRes);
    
    if (description != null) {
      builder.setMessage(description);
    }
    
    CommonAlertDialog dlg = builder
        .setCancelable(true)
        .setNegativeButton(new ButtonConfig(true, R.string.zm_btn_deny_recording_460872,
            () -> onDeclineClick(this)))
        .setPositiveButton(new ButtonConfig(true, R.string.zm_aic_plus_deny_all_806694,
            () -> onAcceptClick(this)))
        .setNeutralButton(new ButtonConfig(true, buttonRes,
            () -> onSummaryClick(this)))
        .create()
        .buildDialog(getActivity());
    
    return dlg != null ? dlg : createEmptyDialog();
  }
  
  /**
   * Returns false when there is no conference, no confirm info or no activity; the activity is
   * needed to resolve the host's summary description string. Example: query enabled but not
   * started in a regular meeting gives the turn-on-features title, the companion description
   * unless it is hidden, and the zm_aic_plus_start_806694 label; once query has started, or when
   * it is not enabled, the start-summary title and label are used.
   */
  public boolean prepareDialogState() {
    if (meetingApi == null) {
      return false;
    }
    
    confirmInfo = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getConfirmDialogInfo(meetingApi);
    
    if (confirmInfo == null) {
      return false;
    }
    
    Context context = getActivity();
    if (context == null) {
      return false;
    }
    
    settingId = confirmInfo.getRecommandQuerySettingId();
    
    boolean aiQueryEnabled = ConfHelper2.isQueryStarted();
    needsAiConsent = ConfHelper2.isQueryEnabled();
    boolean isHost = ConfHelper2.isOriginalHost();
    
    // All display fields are reset before branching, so no value from an earlier call carries over
    // into the other layout.
    titleRes = 0;
    description = null;
    buttonRes = R.string.zm_btn_start;
    
    if (needsAiConsent && !aiQueryEnabled) {
      if (ConfHelper2.isWebinar()) {
        titleRes = R.string.zm_aic_plus_webinar_ask_start_ai_features_793510;
      } else {
        titleRes = R.string.zm_aic_plus_receive_turn_on_features_title_806694;
      }
      
      if (!FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).isDescriptionHidden(meetingApi)) {
        description = isHost ?
            confirmInfo.getDescriptionForOriginalHost() :
            confirmInfo.getDescriptionForNormalHost();
      }
      
      buttonRes = R.string.zm_aic_plus_start_806694;
    } else {
      if (ConfHelper2.isWebinar()) {
        titleRes = R.string.zm_aic_plus_webinar_ask_start_summary_793510;
      } else {
        titleRes = R.string.zm_aic_plus_receive_start_meeting_summary_title_806694;
      }
      
      // In the summary layout only the original host gets a message; other hosts see none.
      if (isHost) {
        description = context.getString(R.string.zm_aic_plus_receive_request_to_start_summary_806694);
      }
      
      buttonRes = R.string.zm_aic_plus_start_summary_806694;
    }
    
    return true;
  }
  
  /**
   * The new request is stored even when preparation fails; in that case the open dialog keeps its
   * old texts, but replies go to the new request id.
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
            // Clears a message left over from the other layout.
            alertDialog.updateMessage("");
          }
          
          // -3 is DialogInterface.BUTTON_NEUTRAL; its label switches between start and
          // start-summary with the layout.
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
    return AicDialogFragmentType.ZmAicReceiveRequestToStartSummaryMsgDialogFragment;
  }
}
