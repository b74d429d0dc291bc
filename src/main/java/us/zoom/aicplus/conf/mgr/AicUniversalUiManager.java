/*
 * Receives universal-UI codes for the AI companion and turns them into dialogs, toasts and
 * view-model updates. It also sends AI requests and start/stop commands through the AI settings
 * object from FileHelper.getAiSettings. onUiCodeReceived reacts to pushed codes, while
 * hasPendingUi and handlePendingUi pull a pending code on demand using a different numbering.
 * State changes fan out to each AicPlusUniversalUiViewModel that HashUtils.iterateInstances
 * yields, so the manager itself holds only the unite name.
 */
package us.zoom.aicplus.conf.mgr;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;

import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBasicSink;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;
import us.zoom.videomeetings.R;

public final class AicUniversalUiManager
  implements UuiBasicSink
{
  /**
   * Key for the shared web view; getUniteName and unregisterUnite use this same value.
   */
  private static final String uniteName = "conf_aic_unite_name";
  
  public AicUniversalUiManager(int marker)
  {
    this();
  }
  
  private AicUniversalUiManager() {}
  
  public static AicUniversalUiManager getInstance()
  {
    return InstanceHolder.getInstance();
  }
  
  /**
   * Asks each view model the iterator yields to show summary info; with no instances, nothing
   * happens.
   */
  private final void refreshViewModels()
  {
    Iterator localIterator = HashUtils.iterateInstances(AicPlusUniversalUiViewModel.class);
    while (localIterator.hasNext()) {
      ((AicPlusUniversalUiViewModel)localIterator.next()).showSummaryInfo();
    }
  }
  
  public String getUniteName()
  {
    return uniteName;
  }
  
  /**
   * Unlisted codes fall to default and are ignored. Codes 3 and 4 toggle the active flag on the
   * view models and 5 resets them. The other codes open dialogs, show messages or tips, or forward
   * event 29 to the AI settings.
   */
  @Override
  public void onUiCodeReceived(ConfInstInfo paramConfInstInfo, int paramInt)
  {
    switch (paramInt)
    {
    default: 
      return;
    case 9: 
      AicConfDialogManager.getInstance().showEnableAic(paramConfInstInfo, 4);
      return;
    case 8: 
      AicConfDialogManager.getInstance().showTurnOffAllFeatures(true);
      return;
    case 5: 
      resetViewModels();
      return;
    case 4: 
      setAicActive(true);
      return;
    case 3: 
      setAicActive(false);
      return;
    case 14: 
      AicConfDialogManager.getInstance().showRequestTurnOffAiFeature();
      return;
    case 18: 
      AicConfDialogManager.getInstance().requestAicEnableFull(paramConfInstInfo);
      return;
    case 19: 
      AicConfDialogManager.getInstance().requestAicEnableAlt(paramConfInstInfo);
      return;
    case 20: 
      AicConfDialogManager.getInstance().requestAicEnable(paramConfInstInfo);
      return;
    case 15: 
      // Picks one tip by priority. Query access allowed and summary available, both unrestricted,
      // gives the request-access tip; failing that, unrestricted questions give the questions tip,
      // then an unrestricted summary gives the summary tip, otherwise nothing. Example: query
      // access allowed but summary restricted fails the first test, and if questions are allowed
      // the questions tip shows.
      if ((ConfHelper2.canRequestQueryAccess()) && (!ConfHelper2.isQueryRestricted()) && (ConfHelper2.isSummaryAvailable()) && (!ConfHelper2.isSummaryRestricted()))
      {
        AicToastHelper.getInstance().showRequestTips(2);
        return;
      }
      if ((ConfHelper2.canAskQuestions()) && (!ConfHelper2.isQueryRestricted()))
      {
        AicToastHelper.getInstance().showQuestionsTips();
        return;
      }
      if ((ConfHelper2.isSummaryAvailable()) && (!ConfHelper2.isSummaryRestricted()))
      {
        AicToastHelper.getInstance().showRequestSummaryTips();
        return;
      }
      return;
    case 16: 
      AicToastHelper.getInstance().showRequestSummaryTips();
      return;
    case 17: 
      AicToastHelper.getInstance().showRequestAccessTips();
      return;
    case 22: 
      // Codes 22, 23 and 24 open the same dialog, passing 4, 2 and 1 respectively.
      AicConfDialogManager.getInstance().showReceiveEnableSummary(paramConfInstInfo, 4);
      return;
    case 23: 
      AicConfDialogManager.getInstance().showReceiveEnableSummary(paramConfInstInfo, 2);
      return;
    case 24: 
      AicConfDialogManager.getInstance().showReceiveEnableSummary(paramConfInstInfo, 1);
      return;
    case 25: 
      // Webinars get the webinar-specific text and other meetings get the need-admin text.
      AicConfDialogManager.getInstance().showMessage(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_cannot_start_host_793510 : R.string.zm_aic_plus_need_admin_for_ai_806694);
      return;
    case 26: 
      AicConfDialogManager.getInstance().showMessage(R.string.zm_aic_plus_admin_lower_client_for_ai_806694);
      return;
    case 32: 
      FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).onUiEvent(29);
      return;
    case 38: 
      AicConfDialogManager.getInstance().dismissDialog(AicDialogFragmentType.ZmCheckStopAICDialogFragment);
      return;
    }
  }
  
  /**
   * Text updates are ignored; only codes drive this manager.
   */
  @Override
  public void onUiTextUpdated(ConfInstInfo paramConfInstInfo, String paramString) {}
  
  /**
   * Sends the local user's node id only when paramBoolean2 is true, and 0 when there is no local
   * user. The chosen id fills two argument positions, so node id 42 with paramBoolean2 false sends
   * 0 in both.
   */
  public void sendAicRequest(int paramInt, boolean paramBoolean1, boolean paramBoolean2, long paramLong1, long paramLong2, String paramString)
  {
    CmmUser localCmmUser = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
    long l;
    if (localCmmUser != null) {
      l = localCmmUser.getNodeId();
    } else {
      l = 0L;
    }
    long l1 = l;
    if (!paramBoolean2) {
      l1 = 0L;
    }
    FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).sendRequest(paramInt, paramBoolean1, l1, paramLong1, l1, paramLong2, paramString);
  }
  
  /**
   * Paired with handlePendingUi: the AI settings hold the pending code for the given conference
   * instance.
   */
  public boolean hasPendingUi(ConfInstInfo paramConfInstInfo)
  {
    return FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).hasPendingUi(paramConfInstInfo);
  }
  
  // Codes 1 to 3 activate the UI and count as handled.
  public boolean handlePendingUi(FragmentActivity paramActivity, ConfInstInfo paramConfInstInfo)
  {
    // Every other code returns false, including codes 4 to 19 that do show a dialog, tip or
    // refresh, and any unknown code.
    switch (FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getPendingUiCode(paramConfInstInfo))
    {
    case 1: 
      setAicActive(true);
      return true;
    // Activates the UI, then offers the summary request if summary is available and unrestricted,
    // or else a tip.
    case 2: 
      setAicActive(true);
      if ((ConfHelper2.isSummaryAvailable()) && (!ConfHelper2.isSummaryRestricted())) {
        AicConfDialogManager.getInstance().showSummaryRequest(paramConfInstInfo);
      } else {
        AicConfDialogManager.getInstance().showSummaryRequestTip();
      }
      return true;
    case 3: 
      setAicActive(true);
      AicConfDialogManager.getInstance().showAicStarted(paramConfInstInfo);
      return true;
    case 4: 
      AicConfDialogManager.getInstance().showSummaryRequest(paramConfInstInfo);
      break;
    case 5: 
      AicConfDialogManager.getInstance().showQueryRequestTip();
      break;
    case 6: 
      AicConfDialogManager.getInstance().showSummaryRequestTip();
      break;
    case 7: 
      AicConfDialogManager.getInstance().requestAicEnableFull(paramConfInstInfo);
      break;
    case 8: 
      AicConfDialogManager.getInstance().requestAicEnable(paramConfInstInfo);
      break;
    case 9: 
      AicConfDialogManager.getInstance().requestAicEnableAlt(paramConfInstInfo);
      break;
    case 10: 
      AicConfDialogManager.getInstance().showReceiveEnableSummary(paramConfInstInfo, 4);
      break;
    case 11: 
      AicConfDialogManager.getInstance().showReceiveEnableSummary(paramConfInstInfo, 2);
      break;
    case 12: 
      AicConfDialogManager.getInstance().showReceiveEnableSummary(paramConfInstInfo, 1);
      break;
    case 13: 
      AicConfDialogManager.getInstance().showEnableAic(paramConfInstInfo, 4);
      break;
    case 14: 
      AicConfDialogManager.getInstance().showEnableAic(paramConfInstInfo, 2);
      break;
    case 15: 
      AicConfDialogManager.getInstance().showEnableAic(paramConfInstInfo, 1);
      break;
    case 16: 
      refreshViewModels();
      break;
    case 17: 
      AicConfDialogManager.getInstance().showMessage(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_cannot_start_host_793510 : R.string.zm_aic_plus_need_admin_for_ai_806694);
      break;
    case 18: 
      AicConfDialogManager.getInstance().showMessage(R.string.zm_aic_plus_admin_lower_client_for_ai_806694);
      break;
    case 19: 
      AicConfDialogManager.getInstance().showAdminRequestTip();
      break;
    default: 
      break;
    }
    return false;
  }
  
  /**
   * Applies the flag to each view model the iterator yields. It is reached from pushed codes 3 and
   * 4 and from pending codes 1 to 3.
   */
  public void setAicActive(boolean paramBoolean)
  {
    Iterator localIterator = HashUtils.iterateInstances(AicPlusUniversalUiViewModel.class);
    while (localIterator.hasNext()) {
      ((AicPlusUniversalUiViewModel)localIterator.next()).setAicActive(paramBoolean);
    }
  }
  
  private void resetViewModels()
  {
    Iterator localIterator = HashUtils.iterateInstances(AicPlusUniversalUiViewModel.class);
    while (localIterator.hasNext()) {
      ((AicPlusUniversalUiViewModel)localIterator.next()).reset();
    }
  }
  
  /**
   * Does nothing without a default conference status or when its meeting query status is 2.
   * Otherwise it sends the start request, then records request state 2.
   */
  public void startAic(ConfInstInfo paramConfInstInfo)
  {
    IDefaultConfStatus localIDefaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
    if ((localIDefaultConfStatus == null) || (localIDefaultConfStatus.getMeetingQueryStatus() == 2)) {
      return;
    }
    MeetingSdkMgr localMeetingSdkMgr = MeetingSdkMgr.INSTANCE;
    FileHelper.getAiSettings(localMeetingSdkMgr).requestStart(paramConfInstInfo, 1);
    FileHelper.getAiSettings(localMeetingSdkMgr).updateRequestState(2, true);
  }
  
  /**
   * Skipped when summary is restricted. Otherwise it sends conference command 272 and records
   * request state 1, in the same order as startAic.
   */
  public void stopAic(ConfInstInfo paramConfInstInfo)
  {
    if (ConfHelper2.isSummaryRestricted()) {
      return;
    }
    MeetingSdkMgr localMeetingSdkMgr = MeetingSdkMgr.INSTANCE;
    FileHelper.getAiSettings(localMeetingSdkMgr).sendConfCommand(paramConfInstInfo, 272);
    FileHelper.getAiSettings(localMeetingSdkMgr).updateRequestState(1, true);
  }
  
  /** At the end of the conference: the AI companion's web view and UI state go with it. */
  public void releaseConfResource()
  {
    unregisterUnite();
    resetViewModels();
  }
  
  /**
   * Called by releaseConfResource before the view models are reset.
   */
  public void unregisterUnite()
  {
    ReuseUniteSafeWebViewManager.getInstance().suppressWebView(uniteName);
  }
  
  /**
   * Same holder idiom as AicToastHelper: one instance, created on first access.
   */
  private static class InstanceHolder
  {
    private static final AicUniversalUiManager instance = new AicUniversalUiManager(0);
    
    public static AicUniversalUiManager getInstance()
    {
      return instance;
    }
  }
}
