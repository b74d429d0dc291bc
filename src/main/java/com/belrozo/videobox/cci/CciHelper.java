/*
 * Static helpers around the CCI service fetched from ServiceBridge. They decide whether CCI is
 * enabled by combining web sign-on state, a lazily cached device and app setting, and a flag that
 * can only be switched off. They forward audio and hang-up requests to the service, and they
 * register call and app listeners once, which report phone call state and clear the cached state.
 * Buddy and local-contact searches start an asynchronous request, then add a one-shot listener
 * that matches the response by request id and hands a list of strings to the caller's Consumer.
 */
package com.belrozo.videobox.cci;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.ZmdbSectionHelper;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Consumer;

import us.zoom.business.interfaces.PTUiListener;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.cci.IZCCIService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.bridge.ServiceBridge;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.IMCallbackUISingleton;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;

public class CciHelper {

    /**
     * Can only be turned off: setCciAllowed ignores true, and only resetCciAllowed (also run on PT
     * app event 1) turns it back on. isCciEnabled ANDs it with the cached setting, so a false here
     * overrides an enabled setting.
     */
    private static boolean cciAllowed = true;
    /**
     * Set only after both listeners are added and never cleared, so later calls to
     * registerCallListeners return at once and add no duplicate listeners.
     */
    private static boolean listenerRegistered = false;

    /**
     * Null means not yet computed; isCciEnabled fills it on the first signed-on call, and
     * clearCachedCciEnabled empties it so the next call reads the device and app setting again.
     */
    private static Boolean cachedCciEnabled = null;
    private static final String TAG = "CmmCCIHelper";

    public static void registerCallListeners() {
        if (listenerRegistered) {
            return;
        }

        // A new call always reports true, while a terminated call reports whether the SIP manager
        // still holds calls in the SDK. For example, ending one of two calls still reports true,
        // and ending the last one reports false.
        ICallServiceListenerUI.getInstance().addListener(
                new ICallServiceListenerUI.CallServiceListenerAdapter() {
                    @Override
                    public void OnNewCallGenerated(String callId, int callUiStatus) {
                        IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
                        if (cciService != null) {
                            cciService.notifyZoomPhoneStateChange(true);
                        }
                    }

                    @Override
                    public void OnCallTerminate(String callId, int errorCode) {
                        IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
                        if (cciService != null) {
                            CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
                            cciService.notifyZoomPhoneStateChange(manager.hasSipCallsInSdk());
                        }
                    }
                });

        PTUI.getInstance().addPTUIListener(new PTUiListener() {

            @Override
            public void onPTAppCustomEvent(int evt, long result) {

            }

            @Override
            public void onPTAppEvent(int eventId, long result) {
                // Event id 1 undoes all cached CCI state: the next isCciEnabled call recomputes
                // the setting, a previous setCciAllowed(false) is lifted, and the stored section
                // value is removed.
                if (eventId == 1) {
                    // 重置缓存的CCI状态
                    clearCachedCciEnabled();
                    resetCciAllowed();
                    ZmdbSectionHelper.removeValue("ZM_CCI_FEATURE_IS_ENABLE");
                }
            }

            @Override
            public void onDataNetworkStatusChanged(boolean connected) {
            }
        });

        listenerRegistered = true;
    }

    /**
     * Returns false when no CCI service is registered; otherwise returns the service's answer.
     */
    public static boolean isCciUsingAudio() {
        IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
        if (cciService == null) {
            return false;
        }

        return cciService.IsCCIUsingAudio();
    }

    public static boolean isCciEnabled() {
        // 需要注意，这里不检查CCI call的状态
        IZmSignService signInstance = ServiceBridge.getInstance().getService(IZmSignService.class);
        // The sign-on check runs before the cache is read, so a signed-out state returns false
        // without filling or reading cachedCciEnabled.
        if (signInstance == null || !signInstance.getLoginApp().isWebSignedOn()) {
            return false;
        }
        if (cachedCciEnabled == null) {
            // Computed once and then reused: a later change to the tablet check or the app setting
            // is seen only after clearCachedCciEnabled. For example, cached true with cciAllowed
            // false returns false.
            cachedCciEnabled = !ZmDeviceUtils.isTabletNew() && ZmPTApp.getInstance().getCommonApp().isEnableCCI();
        }
        return cciAllowed && cachedCciEnabled;
    }

    public static void clearCachedCciEnabled() {
        cachedCciEnabled = null;
    }

    public static void resetCciAllowed() {
        cciAllowed = true;
    }

    public static void notifyCciAudioChanged(boolean onOff) {
        IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
        if (cciService == null) return;
        cciService.NotifyTurnOnOffCCIAudio(onOff);
    }

    /**
     * 查询Buddy
     */
    public static boolean searchBuddyByKey(String searchKey, String callID, final Consumer<List<String>> handler) {
        if (handler == null) {
            return false;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null || !zoomMessenger.isConnectionGood()) {
            return false;
        }

        final String reqId = zoomMessenger.searchBuddyByKeyV2(searchKey, callID,
                "ZCCClient_CmmCCIHelper", false);
        if (StringUtils.isEmptyOrNull(reqId)) {
            return false;
        }
        MessengerModule.getInstance().getMessengerUIListenerMgr()
                .addListener(new SimpleZoomMessengerUIListener() {
                    @Override
                    public void onSearchBuddyByKeyV2(String searchKey, String callId, String requstId, int result, MessengerInstance impl) {
                        // The listener manager delivers every search response to every listener,
                        // so only the response carrying this request's id is consumed. The
                        // listener is removed first, so a repeated response with the same id is
                        // ignored. If the messenger is gone by then, the handler is not called.
                        if (StringUtils.isSameString(requstId, reqId)) {
                            MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(this);
                            if (impl.getZoomMessenger() != null) {
                                ZoomBuddySearchData zoomBuddySearchData = impl.getZoomMessenger().getBuddySearchData();
                                List<String> list = new ArrayList<>();
                                if (zoomBuddySearchData != null && zoomBuddySearchData.getBuddyCount() > 0) {
                                    // Null buddies and empty jids are skipped, so the list can be
                                    // shorter than getBuddyCount. With no search data, the handler
                                    // gets an empty list.
                                    for (int i = 0; i < zoomBuddySearchData.getBuddyCount(); i++) {
                                        ZoomBuddy bud = zoomBuddySearchData.getBuddyAt(i);
                                        if (bud != null) {
                                            String jid = bud.getJid();
                                            if (!StringUtils.isEmptyOrNull(jid)) {
                                                list.add(jid);
                                            }
                                        }
                                    }
                                }
                                handler.accept(list);
                            }
                        }
                    }
                });
        return true;
    }

    /**
     * Passing true is a no-op. Only resetCciAllowed restores true.
     */
    public static void setCciAllowed(boolean cciAllowed) {
        if (!cciAllowed) {
            // false ,不能改成true
            CciHelper.cciAllowed = cciAllowed;
        }
    }

    /**
     * Does nothing when no CCI service is registered.
     */
    public static void hangupAllCalls() {
        IZCCIService cciService = ServiceBridge.getInstance().getService(IZCCIService.class);
        if (cciService == null) return;
        cciService.hangupAllCalls();
    }

    /**
     * Searches buddies only, not channels, with at most 500 results; a null key is passed through
     * safeString. It returns true only when a request id came back, and in that case uiHelper
     * later gets the results of the matching response.
     */
    public static boolean searchLocalContacts(String searchKey, final Consumer<List<String>> uiHelper) {
        if (uiHelper == null) {
            return false;
        }

        SearchMgr searchMgr = MessengerModule.getInstance().getSearchMgr();
        if (searchMgr == null) {
            return false;
        }
        final String reqId = searchMgr.localSearchContact(
                IMProtos.LocalSearchContactFilter.newBuilder()
                        .setKeyWord(StringUtils.safeString(searchKey))
                        .setMaxCount(500)
                        .setNeedSearchBuddy(true)
                        .setNeedSearchChannel(false)
                        .setNeedMatchChannelMember(false)
                        .setMyNoteL10N("")
                        .build());

        if (StringUtils.isEmptyOrNull(reqId)) {
            return false;
        }

        IMCallbackUISingleton.getInstance().addListener(new IMCallbackUI.SimpleIMCallbackUIListener() {
            @Override
            public void Indicate_LocalSearchContactResponse(String reqID, List<String> localResults) {
                if (StringUtils.isSameString(reqID, reqId)) {
                    // The consumer gets a new list copied from the results, and it is called
                    // before the listener is removed.
                    uiHelper.accept(new ArrayList<>(localResults));
                    IMCallbackUISingleton.getInstance().removeListener(this);
                }
            }
        });

        return true;
    }
}
