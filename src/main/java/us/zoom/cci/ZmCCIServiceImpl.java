package us.zoom.cci;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.cci.CciHelper;
import com.belrozo.videobox.utils.BusinessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.cci.ui.ZmCCIMainFragment;
import us.zoom.core.data.CCICallInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.cci.IZCCIService;
import us.zoom.module.api.zmail.FirstStatus;

/**
 * The main app's contact center service: the page of the home screen's Contact Center tab, and the
 * contact center calls it shows: the calls that ring (from a push, or cached while the app was not
 * ready), the call the agent is on, whether the contact center has the audio, and the network and
 * phone state it is told of.
 */
public final class ZmCCIServiceImpl implements IZCCIService {

  private static final String TAG = "ZmCCIServiceImpl";
  private static final String MODULE_NAME = "ZmCCIModule";

  /** The action onIncomingCallProcessed gets when the agent took the call; any other ends its ringing. */
  public static final int INCOMING_CALL_ACCEPTED = 1;

  /** A shown contact center page, told when the calls or the state change. */
  public interface CCIPageListener {
    void onCCIChanged();
  }

  private final List<CCICallInfo> incomingCalls = new ArrayList<>();
  private final List<CCIPageListener> pages = new ArrayList<>();
  /** The call the agent is on. */
  @Nullable
  private CCICallInfo activeCall;
  /** A call that rang while the app was not ready; the next page shown takes it up. */
  @Nullable
  private CCICallInfo offlineCall;
  private boolean usingAudio;
  private boolean networkAvailable = true;
  private boolean zoomPhoneInCall;

  public ZmCCIServiceImpl() {
    CciHelper.registerCallListeners();
  }

  @NonNull
  @Override
  public String getModuleName() {
    return MODULE_NAME;
  }

  /** The contact center has no engine module of its own: its page runs in the main app's module. */
  @Nullable
  @Override
  public ZmModule createModule(@NonNull ZmMainboardType type) {
    return null;
  }

  @Override
  public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
  }

  @Override
  public void OnDownloadFileByUrlForCCI(String strUrl, String filePath, int fileMIMEType, List<String> contactNumberList) {
    LogHelper.i(TAG, "downloaded %s to %s (type %d)", strUrl, filePath, fileMIMEType);
  }

  /** The calls that ring. */
  @Override
  public synchronized long getUnreadCount() {
    return incomingCalls.size();
  }

  @Override
  public String getCCIMainFragmentClass() {
    return ZmCCIMainFragment.class.getName();
  }

  /** Opens the home screen on the Contact Center tab, whose page shows the ringing call. */
  @Override
  public void showInComingCall(Context context, boolean isFromTRC) {
    Intent intent = new Intent(context, IMActivity.class);
    intent.setAction(IMActivity.ACTION_SHOW_CCI);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  public void NotifyCCINetworkState(boolean isEnabled) {
    synchronized (this) {
      networkAvailable = isEnabled;
    }
    notifyPages();
  }

  /** The tab turned off for this client keeps the contact center off until the next sign-in. */
  @Override
  public void NotifyCCIMobileClientTabStatus(boolean isEnabled) {
    CciHelper.setCciAllowed(isEnabled);
  }

  /** Whether a phone call is going on (the page says so: the contact center can't take the audio). */
  @Override
  public void notifyZoomPhoneStateChange(boolean zoomInitialize) {
    synchronized (this) {
      zoomPhoneInCall = zoomInitialize;
    }
    notifyPages();
  }

  /** The call rings (once per task); with isShowUI and no page shown, the page is opened to show it. */
  @Override
  public void processIncomingCall(@NonNull Context ctx, @NonNull CCICallInfo callInfo, boolean isShowUI) {
    boolean open;
    synchronized (this) {
      if (findIncoming(callInfo.getTaskSid()) == null && !isActive(callInfo.getTaskSid())) {
        incomingCalls.add(callInfo);
      }
      if (offlineCall != null && Objects.equals(offlineCall.getTaskSid(), callInfo.getTaskSid())) {
        offlineCall = null;
      }
      open = isShowUI && pages.isEmpty();
    }
    notifyPages();
    if (open) {
      showInComingCall(ctx, false);
    }
  }

  @Override
  public synchronized boolean IsCCIUsingAudio() {
    return usingAudio;
  }

  /** The contact center takes the audio only for the call the agent is on; true when it now is as asked. */
  @Override
  public boolean NotifyTurnOnOffCCIAudio(boolean on) {
    boolean done;
    synchronized (this) {
      usingAudio = on && activeCall != null;
      done = usingAudio == on;
    }
    notifyPages();
    return done;
  }

  @Override
  public void SyncClientAudioSettingsToCCI() {
    LogHelper.i(TAG, "audio settings synced, using audio: %b", IsCCIUsingAudio());
  }

  @Override
  public boolean IsCurrentUserEnableCCI() {
    return BusinessUtils.isCciEnabled();
  }

  /** The agent was taken off the contact center: its calls end and it stays off until the next sign-in. */
  @Override
  public void NotifyCCIUserDeleted() {
    CciHelper.setCciAllowed(false);
    invalidateCCISession();
  }

  @Override
  public void NotifyCCILeaveNativeVideo() {
    LogHelper.i(TAG, "left the video of the contact center call");
  }

  @Override
  public void OpenMainWindowAndJumpToCCITab() {
    showInComingCall(VideoBoxApplication.getNonNullInstance(), false);
  }

  @Override
  public void NotifyPAKandCAKRefreshed(int changedStat) {
    LogHelper.i(TAG, "keys refreshed: %d", changedStat);
  }

  @Override
  public Fragment getCCIFragment() {
    return new ZmCCIMainFragment();
  }

  @Override
  public void onInitDeviceManagementFinished(boolean isSignIn, FirstStatus firstStatus) {
    LogHelper.i(TAG, "device management set up, signed in: %b", isSignIn);
  }

  @Override
  public synchronized boolean isInCallOrIncoming() {
    return activeCall != null || !incomingCalls.isEmpty();
  }

  /** The ringing call was answered ({@link #INCOMING_CALL_ACCEPTED}: the agent is on it) or turned down. */
  @Override
  public void onIncomingCallProcessed(int action, @NonNull CCICallInfo call) {
    synchronized (this) {
      CCICallInfo ringing = findIncoming(call.getTaskSid());
      if (ringing != null) {
        incomingCalls.remove(ringing);
      }
      if (action == INCOMING_CALL_ACCEPTED) {
        activeCall = ringing != null ? ringing : call;
      }
    }
    notifyPages();
  }

  @Override
  public synchronized void saveOfflineIncomingCallInCache(@NonNull CCICallInfo callInfo) {
    offlineCall = callInfo;
  }

  /** The caller hung up before the call was answered: it rings no more. */
  @Override
  public void cancelCCIIncomingCall(@NonNull Context context, @NonNull CCICallInfo callInfo) {
    synchronized (this) {
      CCICallInfo ringing = findIncoming(callInfo.getTaskSid());
      if (ringing != null) {
        incomingCalls.remove(ringing);
      }
      if (offlineCall != null && Objects.equals(offlineCall.getTaskSid(), callInfo.getTaskSid())) {
        offlineCall = null;
      }
    }
    notifyPages();
  }

  @Override
  public void hangupAllCalls() {
    synchronized (this) {
      activeCall = null;
      incomingCalls.clear();
      usingAudio = false;
    }
    notifyPages();
  }

  /** The session ended: no call, ringing, answered or cached, is kept. */
  @Override
  public void invalidateCCISession() {
    synchronized (this) {
      offlineCall = null;
    }
    hangupAllCalls();
  }

  @Override
  public void NotifyGetCCIFEConfig(String ccifeURL, int resultCode, String sip) {
    LogHelper.i(TAG, "contact center page %s, result %d", ccifeURL, resultCode);
  }

  /** A transferred call the agent accepted: the agent is on it. */
  @Override
  public void NotifyOnDoTransferAcceptCallForCCI(String outboundDisplayName, int callType, String callID, String callerJID) {
    synchronized (this) {
      activeCall = new CCICallInfo(callID, outboundDisplayName);
    }
    notifyPages();
  }

  /** The calls that ring, oldest first. */
  @NonNull
  public synchronized List<CCICallInfo> getIncomingCalls() {
    return new ArrayList<>(incomingCalls);
  }

  @Nullable
  public synchronized CCICallInfo getActiveCall() {
    return activeCall;
  }

  public synchronized boolean isNetworkAvailable() {
    return networkAvailable;
  }

  public synchronized boolean isZoomPhoneInCall() {
    return zoomPhoneInCall;
  }

  /** The page is shown: a call cached while the app was not ready rings on it. */
  public void addPage(@NonNull CCIPageListener page) {
    CCICallInfo cached;
    synchronized (this) {
      pages.add(page);
      cached = offlineCall;
    }
    if (cached != null) {
      processIncomingCall(VideoBoxApplication.getNonNullInstance(), cached, false);
    }
  }

  public synchronized void removePage(@NonNull CCIPageListener page) {
    pages.remove(page);
  }

  private void notifyPages() {
    List<CCIPageListener> shown;
    synchronized (this) {
      shown = new ArrayList<>(pages);
    }
    for (CCIPageListener page : shown) {
      page.onCCIChanged();
    }
  }

  @Nullable
  private CCICallInfo findIncoming(@Nullable String taskSid) {
    for (CCICallInfo call : incomingCalls) {
      if (Objects.equals(call.getTaskSid(), taskSid)) {
        return call;
      }
    }
    return null;
  }

  private boolean isActive(@Nullable String taskSid) {
    return activeCall != null && Objects.equals(activeCall.getTaskSid(), taskSid);
  }
}
