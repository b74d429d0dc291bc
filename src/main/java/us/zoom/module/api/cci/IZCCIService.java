/*
 * Service contract for the CCI feature. It hands out the feature's fragment or its class name and
 * reports the unread count, audio state and call state. It takes incoming-call events: showing,
 * processing, cancelling and caching offline calls. It also receives notices about network, tab,
 * user, audio, key refresh and front-end config changes. The interface itself fixes no call order
 * between these methods.
 */
package us.zoom.module.api.cci;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.bridge.template.IZmService;
import us.zoom.core.data.CCICallInfo;
import us.zoom.module.api.zmail.FirstStatus;

public interface IZCCIService extends IZmService {

    /**
     * The same key name and value are declared in the clinical notes service; the tasks service
     * uses the same constant name but with an upper-case value.
     */
    String NEED_INIT_ACTIVITY_CONFIG = "need_init_activity_config";
    void OnDownloadFileByUrlForCCI(String strUrl, String filePath, int fileMIMEType, List<String> contactNumberList);

    /**
     * Returns a long rather than an int, so counts past the int range still fit.
     */
    long getUnreadCount();

    String getCCIMainFragmentClass();

    void showInComingCall(Context context, boolean isFromTRC);

    void NotifyCCINetworkState(boolean isEnabled);

    void NotifyCCIMobileClientTabStatus(boolean isEnabled);

    void notifyZoomPhoneStateChange(boolean zoomInitialize);

    void processIncomingCall(@NonNull Context ctx, @NonNull CCICallInfo callInfo, boolean isShowUI);

    boolean IsCCIUsingAudio();

    boolean NotifyTurnOnOffCCIAudio(boolean on);

    void SyncClientAudioSettingsToCCI();

    boolean IsCurrentUserEnableCCI();

    void NotifyCCIUserDeleted();

    void NotifyCCILeaveNativeVideo();

    void OpenMainWindowAndJumpToCCITab();

    void NotifyPAKandCAKRefreshed(int changedStat);

    Fragment getCCIFragment();

    void onInitDeviceManagementFinished(boolean isSignIn, FirstStatus firstStatus);

    boolean isInCallOrIncoming();

    void onIncomingCallProcessed(int action, @NonNull CCICallInfo call);

    void saveOfflineIncomingCallInCache(@NonNull CCICallInfo callInfo);

    void cancelCCIIncomingCall(@NonNull Context context, @NonNull CCICallInfo callInfo);

    void hangupAllCalls();

    void invalidateCCISession();

    void NotifyGetCCIFEConfig(String ccifeURL, int resultCode, String sip);

    void NotifyOnDoTransferAcceptCallForCCI(String outboundDisplayName, int callType, String callID, String callerJID);
}
