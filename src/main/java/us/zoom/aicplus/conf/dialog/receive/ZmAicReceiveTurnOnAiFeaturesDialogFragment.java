/*
 * Asks a host or co-host whether to turn on AI Companion features after a request arrives, then
 * sends the answer. show packs the conference, request id, send id, aicOption and switchAction
 * into arguments. onCreate reads them back and subscribes to five view-model LiveData streams;
 * each stream rechecks needsAiFeaturesTurnOn and dismisses the dialog once that returns false.
 * createDialog calls loadDialogState, which snapshots the summary and query flags from ConfHelper2
 * and chooses between a summary-only layout and a full-features layout. The button actions then
 * use those snapshot flags, and updateRequestInfo refreshes the state for a newer request and
 * reports whether the layout changed.
 */
package us.zoom.aicplus.conf.dialog.receive;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import unnamed.FileHelper;
import unnamed.AppHelper;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.HashUtils;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.AlertDialogBuilder;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.ButtonConfig;
import us.zoom.aicplus.conf.utils.AicPlusCompanionControl;
import us.zoom.aicplus.conf.utils.AicPlusFeatureUtils;
import us.zoom.aicplus.conf.utils.AicPlusMeetingQuery;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

public class ZmAicReceiveTurnOnAiFeaturesDialogFragment extends ZmAicBaseDialogFragment {
  private long sendId;
  private int switchAction;
  @Nullable
  private String requestId;
  private String title;
  ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo confirmInfo;
  private int settingId;
  private long aicOption;
  private String description;
  /**
   * Snapshot flags written by loadDialogState: aiAvailable is summary enabled, aiEnabled is query
   * enabled, aiFeaturesOn is summary started and queryEnabled is query started; the button actions
   * use these values rather than fresh ones.
   */
  private boolean aiAvailable = false;
  private boolean aiEnabled = false;
  private boolean aiFeaturesOn = false;
  private boolean queryEnabled = false;
  private boolean summaryMode = false;
  
  public static void show(FragmentManager fragmentManager, ConfInstInfo confInfo,
      String requestId, long sendId, long aicOption, int switchAction) {
    Bundle args = new Bundle();
    ConfInstBundles.writeConfInst(args, "conf_info", confInfo);
    args.putString("req_id", requestId);
    args.putLong("send_id", sendId);
    args.putLong("aic_option", aicOption);
    // The key string must match the one onCreate reads.
    args.putInt("swtich_action", switchAction);
    ZmAicReceiveTurnOnAiFeaturesDialogFragment dialog = new ZmAicReceiveTurnOnAiFeaturesDialogFragment();
    dialog.setArguments(args);
    dialog.show(fragmentManager, ZmAicReceiveTurnOnAiFeaturesDialogFragment.class.getName());
  }
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Without arguments, requestId stays null and sendId stays 0, so every reply action that
    // checks requestId does nothing.
    if (args != null) {
      meetingApi = ConfInstBundles.readConfInst(args, "conf_info");
      requestId = args.getString("req_id");
      sendId = args.getLong("send_id");
      aicOption = args.getLong("aic_option");
      switchAction = args.getInt("swtich_action");
    }
    // Observation starts in onCreate; values are delivered once the fragment is started.
    observeViewModel();
  }
  
  /**
   * Observers are tied to the fragment's lifecycle, so they are removed when the fragment is
   * destroyed. With no activity, nothing is observed. LiveData
   * hands its current value to a new observer once active, so a check may run at once.
   */
  private void observeViewModel() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    
    AicPlusReceiveConfViewModel viewModel = ViewModelRegistry.getInstance()
        .getViewModel(activity, AicPlusReceiveConfViewModel.class);
    
    viewModel.getHostChangeLiveData().observe(this, value -> onRequestChanged(this, value));
    viewModel.getCoHostLiveData().observe(this, value -> onAiStateChanged(this, value));
    viewModel.getMeetingStatusSummaryLiveData().observe(this, value -> onSummaryChanged(this, value));
    viewModel.getMeetingStatusQueryLiveData().observe(this, value -> onQueryChanged(this, value));
    viewModel.getMeetingStatusQuerySettingLiveData().observe(this, value -> onFeatureChanged(this, value));
  }
  
  // Static state handlers invoked by the view model observers
  public static void onRequestChanged(ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment, Boolean value) {
    fragment.notifyRequestChanged(value);
  }
  
  public static void onAiStateChanged(ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment, Boolean value) {
    fragment.notifyAiStateChanged(value);
  }
  
  public static void onQueryChanged(ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment, Boolean value) {
    fragment.notifyQueryChanged(value);
  }
  
  public static void onFeatureChanged(ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment, Boolean value) {
    fragment.notifyFeatureChanged(value);
  }
  
  public static void onSummaryChanged(ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment, Boolean value) {
    fragment.notifySummaryChanged(value);
  }
  
  /**
   * The delivered value is ignored; each stream only triggers a fresh check of the meeting state.
   */
  private void notifyRequestChanged(Boolean value) {
    dismissIfNotNeeded();
  }
  
  private void notifyFeatureChanged(Boolean value) {
    dismissIfNotNeeded();
  }
  
  private void notifySummaryChanged(Boolean value) {
    dismissIfNotNeeded();
  }
  
  private void notifyAiStateChanged(Boolean value) {
    dismissIfNotNeeded();
  }
  
  private void notifyQueryChanged(Boolean value) {
    dismissIfNotNeeded();
  }
  
  /**
   * The dialog is dismissed on the first change after the user stops being host or co-host, or
   * after the needed features have started.
   */
  private void dismissIfNotNeeded() {
    if (!needsAiFeaturesTurnOn()) {
      dismiss();
    }
  }
  
  /**
   * False for anyone who is not host or co-host, so such a user loses the dialog on the next
   * change. Otherwise true while summary has not started, or while summary has started but query
   * is enabled and has not.
   */
  private boolean needsAiFeaturesTurnOn() {
    if (!AppHelper.isMyselfHostCoHost()) {
      return false;
    }
    
    if (!ConfHelper2.isSummaryStarted()) {
      return true;
    }
    
    return ConfHelper2.isQueryEnabled() && !ConfHelper2.isQueryStarted();
  }
  
  // Static click handlers invoked by the dialog buttons
  public static void startAiFeatures(ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment) {
    fragment.startAi();
  }
  
  public static void stopAiFeatures(ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment) {
    fragment.sendStopAi();
  }
  
  public static void declineAiFeatures(ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment) {
    fragment.stopAi();
  }
  
  public static void declineQuery(ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment) {
    fragment.reportDecline();
  }
  
  public static void applyCurrentAiState(ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment) {
    fragment.applyAi();
  }
  
  public static void reportAiState(ZmAicReceiveTurnOnAiFeaturesDialogFragment fragment) {
    fragment.reportOnly();
  }
  
  /**
   * Negative button in the full layout: reports a false result through checkFeatureWithParams
   * without changing any setting, and needs both requestId and meetingApi.
   */
  private void reportOnly() {
    if (requestId != null && meetingApi != null) {
      AicPlusMeetingQuery.INSTANCE.checkFeatureWithParams(meetingApi, requestId, sendId, switchAction, false);
    }
  }
  
  /**
   * Neutral button in the full layout: starts whatever the snapshot flags show as allowed but not
   * yet on.
   */
  private void applyAi() {
    if (requestId != null) {
      applyAiSettings(requestId, sendId, switchAction, aiAvailable, aiFeaturesOn, aiEnabled, queryEnabled, settingId);
    }
  }
  
  /**
   * Builds the option mask from zero on each call, ignoring the aicOption field: the summary
   * branch sets it to 32 and the query branch ORs in 64. Example: summary enabled but not started
   * and query enabled but not started gives 32 | 64 = 96; with both already on, nothing is
   * switched and 0 is passed. turnOnAiCompanion is called in every case.
   */
  private void applyAiSettings(String requestId, long sendId, int switchAction,
      boolean aiAvailable, boolean aiFeaturesOn, boolean aiEnabled, boolean queryEnabled,
      int settingId) {
    int aicOption = 0;
    
    if (aiAvailable && !aiFeaturesOn) {
      FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setFeatureOn(1, true);
      aicOption = 32;
    }
    
    if (aiEnabled && !queryEnabled) {
      FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setFeatureOn(2, true);
      aicOption |= 64;
      // The recommended setting id from the confirm info is applied only when query is being
      // turned on here.
      ConfHelper2.applyQuerySetting(settingId);
    }
    
    if (meetingApi != null) {
      // Reports the request result only when a conference is known; the companion call below runs
      // either way.
      AicPlusMeetingQuery.INSTANCE.isFeatureAvailable(requestId, sendId, switchAction, true);
    }
    
    AicPlusCompanionControl.turnOnAiCompanion(aicOption);
  }
  
  /**
   * Positive button in the summary layout: reports false, then disallows further requests for this
   * conference; each step has its own guard.
   */
  private void stopAi() {
    if (requestId != null && meetingApi != null) {
      AicPlusMeetingQuery.INSTANCE.checkFeatureWithParams(meetingApi, requestId, sendId, switchAction, false);
    }
    
    if (meetingApi != null) {
      FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setRequestAllowed(meetingApi, false);
    }
  }
  
  /**
   * Neutral button in the summary layout: passes fixed flags so that only the summary branch of
   * applyAiSettings runs, giving option 32 whatever the query state.
   */
  private void startAi() {
    if (requestId != null) {
      applyAiSettings(requestId, sendId, switchAction, true, false, false, queryEnabled, settingId);
    }
  }
  
  /**
   * Positive button in the full layout; it does the same two steps as stopAi.
   */
  private void sendStopAi() {
    if (requestId != null && meetingApi != null) {
      AicPlusMeetingQuery.INSTANCE.checkFeatureWithParams(meetingApi, requestId, sendId, switchAction, false);
    }
    
    if (meetingApi != null) {
      FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setRequestAllowed(meetingApi, false);
    }
  }
  
  /**
   * Negative button in the summary layout; it sends the same report as reportOnly.
   */
  private void reportDecline() {
    if (requestId != null && meetingApi != null) {
      AicPlusMeetingQuery.INSTANCE.checkFeatureWithParams(meetingApi, requestId, sendId, switchAction, false);
    }
  }
  
  @NonNull
  @Override
  public Dialog createDialog(@Nullable Bundle savedInstanceState) {
    // title stays null until a load succeeds, so a failed first load yields an empty dialog.
    boolean prepared = loadDialogState();
    if (!prepared || title == null) {
      return createEmptyDialog();
    }
    
    AlertDialogBuilder builder = new AlertDialogBuilder().setTitle(title);
    
    if (description != null) {
      builder.setMessage(description);
    }
    
    // Summary mode's start button starts only the summary; the other layout's starts every
    // feature allowed and not yet on.
    if (summaryMode) {
      builder.setCancelable(true)
          .setPositiveButton(new ButtonConfig(true, R.string.zm_aic_plus_deny_all_806694,
              () -> declineAiFeatures(this)))
          .setNegativeButton(new ButtonConfig(true, R.string.zm_btn_deny_recording_460872,
              () -> declineQuery(this)))
          .setNeutralButton(new ButtonConfig(true, R.string.zm_aic_plus_start_summary_806694,
              () -> startAiFeatures(this)));
    } else {
      builder.setCancelable(true)
          .setPositiveButton(new ButtonConfig(true, R.string.zm_aic_plus_deny_all_806694,
              () -> stopAiFeatures(this)))
          .setNegativeButton(new ButtonConfig(true, R.string.zm_btn_deny_recording_460872,
              () -> reportAiState(this)))
          .setNeutralButton(new ButtonConfig(true, R.string.zm_aic_plus_start_806694,
              () -> applyCurrentAiState(this)));
    }
    
    return builder.create().buildDialog(getActivity());
  }
  
  /**
   * Returns true when the layout changes and false when the current dialog was patched in place.
   * newSummaryMode is computed from the flags left by the previous load, before loadDialogState
   * refreshes them and recomputes summaryMode. Only the title and message are patched; the button
   * labels are fixed per layout.
   */
  public boolean updateRequestInfo(ConfInstInfo confInfo, String requestId, long sendId, long aicOption, int switchAction) {
    meetingApi = confInfo;
    this.requestId = requestId;
    this.sendId = sendId;
    this.aicOption = aicOption;
    this.switchAction = switchAction;
    
    boolean newSummaryMode = !aiEnabled && aiAvailable && !aiFeaturesOn;
    loadDialogState();
    
    // A change of mode needs a new dialog with other buttons
    if (newSummaryMode != summaryMode) {
      return true;
    }
    
    Dialog dialog = getDialog();
    if (dialog instanceof CommonAlertDialog) {
      CommonAlertDialog alertDialog = (CommonAlertDialog) dialog;
      alertDialog.updateTitle(title);
      
      if (description != null) {
        alertDialog.updateMessage(description);
      } else {
        // Clears any earlier message when the new state has none.
        alertDialog.updateMessage("");
      }
    }
    
    return false;
  }
  
  /**
   * Refreshes the four flags on every call, even when it then returns false. It fails when there
   * is no conference, no confirm info, neither companion check is true, or there is no front
   * activity; strings come from ZMActivity.getFrontActivity, not from this fragment's activity.
   * Example: summary enabled, query not enabled and summary not started gives summary mode;
   * enabling query or starting summary switches to the full layout.
   */
  public boolean loadDialogState() {
    boolean companionEnabled = AicPlusFeatureUtils.isAiCompanionSupported(meetingApi);
    boolean companionSupported = AicPlusFeatureUtils.isAiCompanionAllowed(meetingApi);
    aiAvailable = ConfHelper2.isSummaryEnabled();
    aiEnabled = ConfHelper2.isQueryEnabled();
    aiFeaturesOn = ConfHelper2.isSummaryStarted();
    queryEnabled = ConfHelper2.isQueryStarted();
    boolean isHost = ConfHelper2.isOriginalHost();
    
    if (meetingApi == null) {
      return false;
    }
    
    confirmInfo = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getConfirmDialogInfo(meetingApi);
    
    if (confirmInfo == null) {
      return false;
    }
    
    // Read before the companion checks, so settingId is updated even when the load then fails.
    settingId = confirmInfo.getRecommandQuerySettingId();
    
    if (!(companionEnabled || companionSupported)) {
      return false;
    }
    
    AppCompatActivity activity = ZMActivity.getFrontActivity();
    if (activity == null) {
      return false;
    }
    
    summaryMode = !aiEnabled && aiAvailable && !aiFeaturesOn;
    description = null;
    
    if (summaryMode) {
      title = activity.getResources().getString(
          ConfHelper2.isWebinar() ?
              R.string.zm_aic_plus_webinar_ask_start_summary_793510 :
              R.string.zm_aic_plus_receive_start_meeting_summary_title_806694);
      
      // In summary mode only the original host gets a message; in the full layout the message
      // comes from the confirm info unless descriptions are hidden.
      if (isHost) {
        description = activity.getResources().getString(
            R.string.zm_aic_plus_receive_request_to_start_summary_806694);
      }
    } else {
      title = activity.getResources().getString(
          ConfHelper2.isWebinar() ?
              R.string.zm_aic_plus_webinar_ask_start_ai_features_793510 :
              R.string.zm_aic_plus_receive_turn_on_features_title_806694);
      
      if (!FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).isDescriptionHidden(meetingApi)) {
        description = isHost ?
            confirmInfo.getDescriptionForOriginalHost() :
            confirmInfo.getDescriptionForNormalHost();
      }
    }
    
    return true;
  }
  
  @Override
  public AicDialogFragmentType getDialogType() {
    return AicDialogFragmentType.ZmAicReceiveTurnOnAiFeaturesDialogFragment;
  }
}
