// Stand-in for the native phone engine's PBX data service sink (IDataServiceListenerUI). The
// engine reports PBX user info, feature options, call-out and shared-call settings to the
// listeners kept here; without the engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import java.util.List;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.interfaces.IListener;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IDataServiceListenerUI extends ISIPBaseListenerUI {
    private static IDataServiceListenerUI instance;

    public static synchronized IDataServiceListenerUI getInstance() {
        if (instance == null) {
            instance = new IDataServiceListenerUI();
        }
        return instance;
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long handle);

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        if (initialized()) {
            long handle = getMNativeHandler();
            setMNativeHandler(0);
            nativeUninitImpl(handle);
        }
    }

    public static final class Companion {
        public static IDataServiceListenerUI getInstance() {
            return IDataServiceListenerUI.getInstance();
        }
    }

    /** The data service events the engine reports; each has an empty default. */
    public interface DataServiceListener extends IListener {
        /** The PBX user info query is done (success, the web response). */
        default void onWebResponse(boolean success, PhoneProtos.CmmPBXWebResponseProto response) {}
        default void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {}
        default void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> options) {}
        default void NotifyRestrictByIPControl(boolean isRestrict) {}
        default void onVoicemailTranscriptionChanged() {}
        default void onRequestRefresh() {}
        default void onDataRefreshed() {}
        default void onDataReloadRequired() {}
        default void onPbxDataUpdated(boolean changed) {}
        default void onPhoneSettingsUpdated() {}
        default void onStatusChanged(boolean state) {}
        default void onTrashRetentionDaysChanged(int retentionDays) {}
        default void onRequestVerificationInfo(int result, String msgId, String msg) {}
        default void onRequestVerificationInfo(int statusCode, String verifyInfo) {}
        default void onSaveCallOutResult(int errorCode, String requestId, String callOutId) {}
        default void onDeleteCallOutResult(boolean result, String verifyId, String carrier) {}
        default void onCallOutInfoChanged(int errorCode, PhoneProtos.PBXCallOutInfoProto callOutInfo) {}
        default void OnQueryOptOutAllCodesResult(boolean result, List<String> codes) {}
        default void OnOptOutAllCodeUpdate(String optOutCode) {}
        default void OnSLGSettingUpdated(List<PhoneProtos.CmmPBXSLGConfig> prevList, List<PhoneProtos.CmmPBXSLGConfig> currList) {}
        default void OnSLASettingUpdated(List<PhoneProtos.CmmPBXSLAConfig> prevList, List<PhoneProtos.CmmPBXSLAConfig> currList) {}
        default void OnCallQueueSettingUpdated(List<PhoneProtos.CmmPBXCallQueueConfig> prevList,
                List<PhoneProtos.CmmPBXCallQueueConfig> currList, int queueCount) {}
        default void OnUpdateRecvSLGSettingResult(boolean result, List<PhoneProtos.CmmPBXSLGConfig> list) {}
        default void OnUpdateRecvSLASettingResult(boolean result, List<PhoneProtos.CmmPBXSLAConfig> list) {}
        default void OnUpdateRecvCallQueueSettingResult(boolean result, List<PhoneProtos.CmmPBXCallQueueConfig> list) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class DataServiceListenerAdapter implements DataServiceListener {
    }
}
