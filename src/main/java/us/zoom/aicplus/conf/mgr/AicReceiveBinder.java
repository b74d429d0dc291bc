/*
 * Turns conference AI-companion events published by AicPlusReceiveAic2ViewModel into dialogs and
 * toasts. bindViewModel fetches the activity's view model, re-attaches this binder as its manager
 * and registers thirteen observers with observeForever. Each observer casts the LiveData value and
 * calls one static on* handler, which delegates to a private helper that calls
 * AicConfDialogManager or AicToastHelper. Because observeForever ignores lifecycle, the observers
 * stay active until unbindViewModel removes the same instances, so the two calls must be paired on
 * the same view model. The handlers keep no state of their own.
 */
package us.zoom.aicplus.conf.mgr;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import androidx.lifecycle.Observer;
import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.data.RequestToEnableAicMsgData;
import us.zoom.aicplus.conf.data.RequestToEnableQueryMsgData;
import us.zoom.aicplus.conf.data.RequestToEnableSummaryMsgData;
import us.zoom.aicplus.conf.data.RequestToStartQueryMsgData;
import us.zoom.aicplus.conf.data.RequestToStartSummaryMsgData;
import us.zoom.aicplus.conf.data.SwitchAicRequestMsgData;
import us.zoom.aicplus.conf.data.ChangeQueryPrivilegeSettingMsgData;
import us.zoom.aicplus.conf.utils.AicPlusFeatureUtils;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveAic2ViewModel;
import us.zoom.uicommon.activity.ZMActivity;

public final class AicReceiveBinder
{
  public static final int observerCount = 8;
  /**
   * Read each field by its lambda body and by the LiveData it is paired with in bindViewModel. For
   * example, stateObserver gets getRequestToStartSummaryLiveData values and calls
   * onRequestToStartSummary. Observers that cast to Boolean or Integer unbox the value, so a null
   * posted to those LiveData throws NullPointerException here.
   */
  private final Observer dataObserver = value -> onChangeQueryPrivilege((ChangeQueryPrivilegeSettingMsgData) value);
  private final Observer dialogObserver = value -> onQueryFeatureChanged((Boolean) value);
  private final Observer enableObserver = value -> onStartSummaryReceived((Boolean) value);
  private final Observer errorObserver = value -> onSwitchAicRequest((SwitchAicRequestMsgData) value);
  private final Observer resultObserver = value -> onRequestToStartQuery((RequestToStartQueryMsgData) value);
  private final Observer startObserver = value -> onRequestToEnableQuery((RequestToEnableQueryMsgData) value);
  private final Observer statusObserver = value -> onAccessResult((Boolean) value);
  private final Observer stopObserver = value -> onRequestToEnableAic((RequestToEnableAicMsgData) value);
  private final Observer requestObserver = value -> onSummaryFeatureChanged((Boolean) value);
  private final Observer stateObserver = value -> onRequestToStartSummary((RequestToStartSummaryMsgData) value);
  private final Observer accessObserver = value -> onAccessDenied((Boolean) value);
  private final Observer tipsObserver = value -> onRequestDeclined((Integer) value);
  private final Observer queryObserver = value -> onRequestToEnableSummary((RequestToEnableSummaryMsgData) value);
  
  /**
   * Chooses between two receive-enable-summary dialogs. If the conference instance has an AI free
   * trial, the free-summary variant is shown with component2 and a true flag. Otherwise the
   * regular one is shown with component2 only.
   */
  private static final void handleAccessData(RequestToEnableSummaryMsgData paramRequestToEnableSummaryMsgData)
  {
    if (AicPlusFeatureUtils.hasAiFreeTrial(paramRequestToEnableSummaryMsgData.getConfInstInfo())) {
      AicConfDialogManager.getInstance().showReceiveEnableFreeSummary(paramRequestToEnableSummaryMsgData.getConfInstInfo(), paramRequestToEnableSummaryMsgData.component2(), true);
    } else {
      AicConfDialogManager.getInstance().showReceiveEnableSummary(paramRequestToEnableSummaryMsgData.getConfInstInfo(), paramRequestToEnableSummaryMsgData.component2());
    }
  }
  
  /**
   * Acts only when component5 is 1 or 2 and ConfHelper2.canHandleAicSwitchRequest allows it; any
   * other value is ignored. Both dialogs receive component2 to component5 unchanged.
   */
  private static final void handleAicState(SwitchAicRequestMsgData paramSwitchAicRequestMsgData)
  {
    if (paramSwitchAicRequestMsgData.component5() == 1)
    {
      if (ConfHelper2.canHandleAicSwitchRequest())
      {
        // Checked before the entry check, so a blocked switch shows the no-permission dialog and
        // returns even where the turn-off dialog would not have been shown.
        if (ConfHelper2.isAicSwitchBlocked())
        {
          AicConfDialogManager.getInstance().showNoPermissionDialog();
          return;
        }
        if (AicPlusFeatureUtils.shouldShowAiCompanionEntry(paramSwitchAicRequestMsgData.getConfInstInfo())) {
          AicConfDialogManager.getInstance().showReceiveTurnOffAi(paramSwitchAicRequestMsgData.getConfInstInfo(), paramSwitchAicRequestMsgData.component2(), paramSwitchAicRequestMsgData.component3(), paramSwitchAicRequestMsgData.component4(), paramSwitchAicRequestMsgData.component5());
        }
      }
    }
    else if ((paramSwitchAicRequestMsgData.component5() == 2) && (ConfHelper2.canHandleAicSwitchRequest()) && (AicPlusFeatureUtils.shouldShowAicPlusPrompt(paramSwitchAicRequestMsgData.getConfInstInfo()))) {
      // Reached only when component5 is 2, the switch request can be handled and the AI plus
      // prompt should be shown.
      AicConfDialogManager.getInstance().showReceiveTurnOnAiFeatures(paramSwitchAicRequestMsgData.getConfInstInfo(), paramSwitchAicRequestMsgData.component2(), paramSwitchAicRequestMsgData.component3(), paramSwitchAicRequestMsgData.component4(), paramSwitchAicRequestMsgData.component5());
    }
  }
  
  /**
   * Enable-AIC messages open the receive-turn-off-feature dialog, with conf info, component2 and
   * component3 passed through.
   */
  private static final void handleConfData(RequestToEnableAicMsgData paramRequestToEnableAicMsgData)
  {
    AicConfDialogManager.getInstance().showReceiveTurnOffFeature(paramRequestToEnableAicMsgData.getConfInstInfo(), paramRequestToEnableAicMsgData.component2(), paramRequestToEnableAicMsgData.component3());
  }
  
  private static final void handleConfigData(ChangeQueryPrivilegeSettingMsgData paramChangeQueryPrivilegeSettingMsgData)
  {
    AicConfDialogManager.getInstance().showReceiveAccessQueryRequest(paramChangeQueryPrivilegeSettingMsgData.getConfInstInfo(), paramChangeQueryPrivilegeSettingMsgData.component2(), paramChangeQueryPrivilegeSettingMsgData.component3(), paramChangeQueryPrivilegeSettingMsgData.component4());
  }
  
  /**
   * Enable-query messages go to requestEnableFreeSummary, which receives only conf info and
   * component2.
   */
  private static final void handleRequestData(RequestToEnableQueryMsgData paramRequestToEnableQueryMsgData)
  {
    AicConfDialogManager.getInstance().requestEnableFreeSummary(paramRequestToEnableQueryMsgData.getConfInstInfo(), paramRequestToEnableQueryMsgData.component2());
  }
  
  private static final void handleStopData(RequestToStartSummaryMsgData paramRequestToStartSummaryMsgData)
  {
    AicConfDialogManager.getInstance().showReceiveRequestToStartSummary(paramRequestToStartSummaryMsgData.getConfInstInfo(), paramRequestToStartSummaryMsgData.component2(), paramRequestToStartSummaryMsgData.component3());
  }
  
  private static final void handleSummaryInfo(RequestToStartQueryMsgData paramRequestToStartQueryMsgData)
  {
    AicConfDialogManager.getInstance().showReceiveRequestToStartQuery(paramRequestToStartQueryMsgData.getConfInstInfo(), paramRequestToStartQueryMsgData.component2(), paramRequestToStartQueryMsgData.component3());
  }
  
  /**
   * The flag is passed on to showAccessResult, which picks the toast text from it and from the
   * webinar state.
   */
  private static final void showAccessResultTip(boolean paramBoolean)
  {
    AicToastHelper.getInstance().showAccessResult(paramBoolean);
  }
  
  /**
   * The flag does not change the toast; showAccessDenied chooses its text from the webinar state
   * alone.
   */
  private static final void showAccessDeniedDialog(boolean paramBoolean)
  {
    AicToastHelper.getInstance().showAccessDenied();
  }
  
  /**
   * Whatever the flag, this closes the request-enable, receive-enable and receive-start-query
   * dialogs, so each query status change clears prompts raised for the query feature.
   */
  private static final void showRequestDialogs(boolean paramBoolean)
  {
    AicConfDialogManager.getInstance().dismissDialog(AicDialogFragmentType.ZmAicRequestAicEnableDialogFragment);
    AicConfDialogManager.getInstance().dismissDialog(AicDialogFragmentType.ZmAicReceiveEnableDialogFragment);
    AicConfDialogManager.getInstance().dismissDialog(AicDialogFragmentType.ZmAicReceiveRequestToStartQueryDialogFragment);
  }
  
  /**
   * The int is a request type, not a resource id; showRequestDeclined maps 1 and 2 to texts and
   * shows nothing for other values.
   */
  private static final void showRequestTip(int paramInt)
  {
    AicToastHelper.getInstance().showRequestDeclined(paramInt);
  }
  
  private static final void showStartSummaryTips(boolean paramBoolean)
  {
    AicToastHelper.getInstance().showStartSummaryReceiveTips();
  }
  
  /**
   * Same pattern for the summary feature: any value posted to the summary-feature LiveData closes
   * these four dialogs.
   */
  private static final void showSummaryDialogs(boolean paramBoolean)
  {
    AicConfDialogManager.getInstance().dismissDialog(AicDialogFragmentType.ZmAicRequestAicEnableDialogFragment);
    AicConfDialogManager.getInstance().dismissDialog(AicDialogFragmentType.ZmAicReceiveEnableFreeSummaryDialogFragment);
    AicConfDialogManager.getInstance().dismissDialog(AicDialogFragmentType.ZmAicReceiveEnableSummaryDialogFragment);
    AicConfDialogManager.getInstance().dismissDialog(AicDialogFragmentType.ZmAicReceiveRequestToStartSummaryMsgDialogFragment);
  }
  
  /**
   * The observers call the public static on* entry points, and each entry point forwards to one
   * private helper. Being static, they can also be called without a bound view model.
   */
  public static void onStartSummaryReceived(boolean paramBoolean)
  {
    showStartSummaryTips(paramBoolean);
  }
  
  public static void onRequestToEnableAic(RequestToEnableAicMsgData paramRequestToEnableAicMsgData)
  {
    handleConfData(paramRequestToEnableAicMsgData);
  }
  
  public static void onSummaryFeatureChanged(boolean paramBoolean)
  {
    showSummaryDialogs(paramBoolean);
  }
  
  public static void onRequestToEnableQuery(RequestToEnableQueryMsgData paramRequestToEnableQueryMsgData)
  {
    handleRequestData(paramRequestToEnableQueryMsgData);
  }
  
  public static void onQueryFeatureChanged(boolean paramBoolean)
  {
    showRequestDialogs(paramBoolean);
  }
  
  public static void onAccessResult(boolean paramBoolean)
  {
    showAccessResultTip(paramBoolean);
  }
  
  public static void onRequestToEnableSummary(RequestToEnableSummaryMsgData paramRequestToEnableSummaryMsgData)
  {
    handleAccessData(paramRequestToEnableSummaryMsgData);
  }
  
  public static void onRequestToStartSummary(RequestToStartSummaryMsgData paramRequestToStartSummaryMsgData)
  {
    handleStopData(paramRequestToStartSummaryMsgData);
  }
  
  public static void onRequestDeclined(int paramInt)
  {
    showRequestTip(paramInt);
  }
  
  public static void onChangeQueryPrivilege(ChangeQueryPrivilegeSettingMsgData paramChangeQueryPrivilegeSettingMsgData)
  {
    handleConfigData(paramChangeQueryPrivilegeSettingMsgData);
  }
  
  public static void onRequestToStartQuery(RequestToStartQueryMsgData paramRequestToStartQueryMsgData)
  {
    handleSummaryInfo(paramRequestToStartQueryMsgData);
  }
  
  public static void onAccessDenied(boolean paramBoolean)
  {
    showAccessDeniedDialog(paramBoolean);
  }
  
  /**
   * Entry point for the switch-AIC-request LiveData; the value's component5 decides which dialog,
   * if any, appears.
   */
  public static void onSwitchAicRequest(SwitchAicRequestMsgData paramSwitchAicRequestMsgData)
  {
    handleAicState(paramSwitchAicRequestMsgData);
  }
  
  /**
   * Resolves the view model from the activity's ViewModelStore with its default factory and
   * creation extras. It is the same instance that ViewModelProvider.get(Class) returns for this
   * activity.
   */
  public final void bindViewModel(ZMActivity paramZMActivity)
  {
    ViewModelStore localViewModelStorage = paramZMActivity.getViewModelStore();
    ViewModelProvider.Factory localViewModelFactory = paramZMActivity.getDefaultViewModelProviderFactory();
    CreationExtras localViewModelExtras = paramZMActivity.getDefaultViewModelCreationExtras();
    ViewModelProvider localPagerInternals = new ViewModelProvider(localViewModelStorage, localViewModelFactory, localViewModelExtras);
    Class<AicPlusReceiveAic2ViewModel> localClassRef = AicPlusReceiveAic2ViewModel.class;
    String str = localClassRef.getCanonicalName();
    if (str != null)
    {
      // The key repeats ViewModelProvider's default key prefix plus the canonical name, which
      // makes this lookup share the instance with class-based lookups.
      AicPlusReceiveAic2ViewModel localAicPlusReceiveAic2ViewModel = (AicPlusReceiveAic2ViewModel)localPagerInternals.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(str), localClassRef);
      // Detaching before attaching drops any binder set by an earlier bind, so the view model
      // refers only to this one.
      localAicPlusReceiveAic2ViewModel.detachManager();
      localAicPlusReceiveAic2ViewModel.attachManager(this);
      // observeForever keeps an observer active without a lifecycle owner. If the LiveData already
      // holds a value, that value is delivered at once, so binding can open a dialog immediately.
      // Re-adding an already registered instance is ignored, so binding twice does not
      // double-deliver.
      localAicPlusReceiveAic2ViewModel.getRequestToStartSummaryLiveData().observeForever(this.stateObserver);
      localAicPlusReceiveAic2ViewModel.getSummaryFeatureOnLiveData().observeForever(this.requestObserver);
      localAicPlusReceiveAic2ViewModel.getStartSummaryRspLiveData().observeForever(this.enableObserver);
      localAicPlusReceiveAic2ViewModel.getSwitchAicResponseLiveData().observeForever(this.tipsObserver);
      localAicPlusReceiveAic2ViewModel.getSwitchAicRequestLiveData().observeForever(this.errorObserver);
      localAicPlusReceiveAic2ViewModel.getEnableSummaryLiveData().observeForever(this.queryObserver);
      localAicPlusReceiveAic2ViewModel.getEnableQueryLiveData().observeForever(this.startObserver);
      localAicPlusReceiveAic2ViewModel.getEnableAicLiveData().observeForever(this.stopObserver);
      localAicPlusReceiveAic2ViewModel.getQuerySwitchStatusLiveData().observeForever(this.dialogObserver);
      localAicPlusReceiveAic2ViewModel.getStartQueryLiveData().observeForever(this.resultObserver);
      localAicPlusReceiveAic2ViewModel.getStartQueryRspLiveData().observeForever(this.accessObserver);
      localAicPlusReceiveAic2ViewModel.getChangeQueryPrivilegeReqLiveData().observeForever(this.dataObserver);
      localAicPlusReceiveAic2ViewModel.getChangeQueryPrivilegeRspLiveData().observeForever(this.statusObserver);
      return;
    }
    // The view model key needs the class's qualified name.
    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
  }
  
  /**
   * Must receive the view model used in bindViewModel. removeObserver matches by instance, so
   * passing the same final observer fields stops later events from reaching the handlers.
   */
  public final void unbindViewModel(AicPlusReceiveAic2ViewModel paramAicPlusReceiveAic2ViewModel)
  {
    paramAicPlusReceiveAic2ViewModel.getRequestToStartSummaryLiveData().removeObserver(this.stateObserver);
    paramAicPlusReceiveAic2ViewModel.getSummaryFeatureOnLiveData().removeObserver(this.requestObserver);
    paramAicPlusReceiveAic2ViewModel.getStartSummaryRspLiveData().removeObserver(this.enableObserver);
    paramAicPlusReceiveAic2ViewModel.getSwitchAicResponseLiveData().removeObserver(this.tipsObserver);
    paramAicPlusReceiveAic2ViewModel.getSwitchAicRequestLiveData().removeObserver(this.errorObserver);
    paramAicPlusReceiveAic2ViewModel.getEnableSummaryLiveData().removeObserver(this.queryObserver);
    paramAicPlusReceiveAic2ViewModel.getEnableQueryLiveData().removeObserver(this.startObserver);
    paramAicPlusReceiveAic2ViewModel.getEnableAicLiveData().removeObserver(this.stopObserver);
    paramAicPlusReceiveAic2ViewModel.getQuerySwitchStatusLiveData().removeObserver(this.dialogObserver);
    paramAicPlusReceiveAic2ViewModel.getStartQueryLiveData().removeObserver(this.resultObserver);
    paramAicPlusReceiveAic2ViewModel.getStartQueryRspLiveData().removeObserver(this.accessObserver);
    paramAicPlusReceiveAic2ViewModel.getChangeQueryPrivilegeReqLiveData().removeObserver(this.dataObserver);
    paramAicPlusReceiveAic2ViewModel.getChangeQueryPrivilegeRspLiveData().removeObserver(this.statusObserver);
  }
}
