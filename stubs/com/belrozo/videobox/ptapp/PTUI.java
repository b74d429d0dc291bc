/*
 * Stand-in for the native client engine's PT UI sink (the engine calls into it from its libraries,
 * which can't be had). It keeps the listeners the code registers and passes them what the engine
 * stand-in reports: SDK auth results, PT app events and the status of sharing to a room. The
 * engine's meeting list is its calendar's meetings: an answered calendar request also tells the
 * meeting manager's listeners that the meeting list was listed.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.confapp.CustomizeInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.business.interfaces.GDPRListener;
import us.zoom.business.interfaces.InAppSubscriptionListener;
import us.zoom.business.interfaces.LoginFailListener;
import us.zoom.business.interfaces.PTUiListener;

public class PTUI {

    private static final PTUI instance = new PTUI();

    private final CopyOnWriteArrayList<PTUiListener> ptuiListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ISDKAuthListener> sdkAuthListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ILoginDisclaimerShowListener> loginDisclaimerListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<GDPRListener> gdprListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IPresentToRoomStatusListener> presentToRoomStatusListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IRoomCallListener> roomCallListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IParingCodeListener> paringCodeListeners = new CopyOnWriteArrayList<>();
    private INetworkConnectionListener networkConnectionListener;
    private final CopyOnWriteArrayList<ICalendarEventListener> calendarEventListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IMeetingMgrListener> meetingMgrListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<InAppSubscriptionListener> inAppSubscriptionListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IWhiteboardListener> whiteboardListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<LoginFailListener> loginFailListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<us.zoom.business.interfaces.INotifySignUpListener> signUpListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<us.zoom.business.interfaces.INotifyNeedBindPhoneListener> needBindPhoneListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<us.zoom.business.interfaces.MultiFactorAuthListener> multiFactorAuthListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<com.belrozo.videobox.login.model.LoginUiListener> sendCodeListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IPTMeetingListener> ptMeetingListeners = new CopyOnWriteArrayList<>();

    public static PTUI getInstance() {
        return instance;
    }

    private long disasterModeLoginId = -1;

    /**
     * Signs the cached account of the given id in without the servers (survivability mode). The
     * stand-in keeps the id it was asked for.
     */
    public void fakeLoginForDisasterMode(long loginId) {
        this.disasterModeLoginId = loginId;
    }

    public long getDisasterModeLoginId() {
        return disasterModeLoginId;
    }

    private String zoomEventJoinUrl;
    private String zoomEventJoinSource;

    /** Joins the Zoom event of the link url (a scanned QR code). The stand-in keeps the link it was asked to join. */
    public void joinZoomEventFromIconTrayWithUrl(String url) {
        joinZoomEventFromIconTrayWithUrl(url, null);
    }

    /** As joinZoomEventFromIconTrayWithUrl(url), telling where the link came from (the scan's source). */
    public void joinZoomEventFromIconTrayWithUrl(String url, String source) {
        this.zoomEventJoinUrl = url;
        this.zoomEventJoinSource = source;
    }

    public String getZoomEventJoinUrl() {
        return zoomEventJoinUrl;
    }

    public void addPTUIListener(PTUiListener listener) {
        if (listener != null && !ptuiListeners.contains(listener)) {
            ptuiListeners.add(listener);
        }
    }

    public void removePTUIListener(PTUiListener listener) {
        ptuiListeners.remove(listener);
    }

    /** Kept for the engine's sign-in failures; the stand-in's account has no password to expire. */
    public void addLoginFailListener(LoginFailListener listener) {
        if (listener != null && !loginFailListeners.contains(listener)) {
            loginFailListeners.add(listener);
        }
    }

    public void removeLoginFailListener(LoginFailListener listener) {
        loginFailListeners.remove(listener);
    }

    public void addNotifySignUpListener(us.zoom.business.interfaces.INotifySignUpListener listener) {
        if (listener != null && !signUpListeners.contains(listener)) {
            signUpListeners.add(listener);
        }
    }

    public void removeNotifySignUpListener(us.zoom.business.interfaces.INotifySignUpListener listener) {
        signUpListeners.remove(listener);
    }

    /** The engine's answer to a sign-up code email request. */
    public void OnNotifySendSignUpEmail(String requestId, int result, int timeToLive, String ssoVanityUrl, String errorMsg) {
        for (us.zoom.business.interfaces.INotifySignUpListener listener : signUpListeners) {
            listener.onNotifySendSignUpEmail(requestId, result, timeToLive, ssoVanityUrl, errorMsg);
        }
    }

    /** The engine's answer to a sign-up code check. */
    public void OnNotifyVerifySignUpCode(String requestId, int result, String firstName, String lastName,
            String pwdRegularExpression, String errorMsg) {
        for (us.zoom.business.interfaces.INotifySignUpListener listener : signUpListeners) {
            listener.onNotifyVerifySignUpCode(requestId, result, firstName, lastName, pwdRegularExpression, errorMsg);
        }
    }

    /** The engine's answer to a sign-up with a name and password. */
    public void OnNotifyVerifySignUpEmail(String emailAddress, int result, String message) {
        for (us.zoom.business.interfaces.INotifySignUpListener listener : signUpListeners) {
            listener.onNotifyVerifySignUpEmail(emailAddress, result, message);
        }
    }

    public void addSDKAuthListener(ISDKAuthListener listener) {
        if (listener != null && !sdkAuthListeners.contains(listener)) {
            sdkAuthListeners.add(listener);
        }
    }

    public void removeSDKAuthListener(ISDKAuthListener listener) {
        sdkAuthListeners.remove(listener);
    }

    public void addLoginDisclaimerShowListener(ILoginDisclaimerShowListener listener) {
        if (listener != null && !loginDisclaimerListeners.contains(listener)) {
            loginDisclaimerListeners.add(listener);
        }
    }

    public void addGDPRListener(GDPRListener listener) {
        if (listener != null && !gdprListeners.contains(listener)) {
            gdprListeners.add(listener);
        }
    }

    public void removeGDPRListener(GDPRListener listener) {
        gdprListeners.remove(listener);
    }

    public void addNotifyNeedBindPhoneListener(us.zoom.business.interfaces.INotifyNeedBindPhoneListener listener) {
        if (listener != null && !needBindPhoneListeners.contains(listener)) {
            needBindPhoneListeners.add(listener);
        }
    }

    public void removeNotifyNeedBindPhoneListener(us.zoom.business.interfaces.INotifyNeedBindPhoneListener listener) {
        needBindPhoneListeners.remove(listener);
    }

    public void addMultiFactorAuthListener(us.zoom.business.interfaces.MultiFactorAuthListener listener) {
        if (listener != null && !multiFactorAuthListeners.contains(listener)) {
            multiFactorAuthListeners.add(listener);
        }
    }

    public void removeMultiFactorAuthListener(us.zoom.business.interfaces.MultiFactorAuthListener listener) {
        multiFactorAuthListeners.remove(listener);
    }

    /** Called by the engine when the sign-in needs a second step. */
    public void OnMultiFactorAuthRequest(PTAppProtos.MultiFactorAuth auth) {
        for (us.zoom.business.interfaces.MultiFactorAuthListener listener : multiFactorAuthListeners) {
            listener.OnMultiFactorAuthRequest(auth);
        }
    }

    public void addSendCodeListener(com.belrozo.videobox.login.model.LoginUiListener listener) {
        if (listener != null && !sendCodeListeners.contains(listener)) {
            sendCodeListeners.add(listener);
        }
    }

    public void removeSendCodeListener(com.belrozo.videobox.login.model.LoginUiListener listener) {
        sendCodeListeners.remove(listener);
    }

    /** The engine's answer to a sign-in code request: 0 when the code was sent. */
    public void OnSendSMSCodeForLoginDone(int result) {
        for (com.belrozo.videobox.login.model.LoginUiListener listener : sendCodeListeners) {
            listener.onSendSMSCodeForLoginDone(result);
        }
    }

    /** Called by the engine when the signed-in account must bind a phone number first. */
    public void OnNotifyNeedBindPhone() {
        for (us.zoom.business.interfaces.INotifyNeedBindPhoneListener listener : needBindPhoneListeners) {
            listener.onNotifyNeedBindPhone();
        }
    }

    /** One listener at a time; null detaches it. */
    public void setNetworkConnectionListener(INetworkConnectionListener listener) {
        this.networkConnectionListener = listener;
    }

    /** Called by the engine when an SDK auth request has finished. */
    public void dispatchSDKAuth(int result) {
        for (ISDKAuthListener listener : sdkAuthListeners) {
            listener.onSDKAuth(result);
        }
    }

    /**
     * Posted by the engine to deliver the UI events it held back. The stand-in hands each event to
     * the listeners as it is reported (dispatchSDKAuth, dispatchPTAppEvent, ...), so it holds none
     * back and there is nothing left to deliver.
     */
    public static void dispatchPendingEvents(PTUI ui) {
    }

    /** Called by the engine for a PT app event: 0 is a login result, 1 a logout result. */
    public void dispatchPTAppEvent(int event, long result) {
        for (PTUiListener listener : ptuiListeners) {
            listener.onPTAppEvent(event, result);
        }
    }

    public void addPresentToRoomStatusListener(IPresentToRoomStatusListener listener) {
        if (listener != null && !presentToRoomStatusListeners.contains(listener)) {
            presentToRoomStatusListeners.add(listener);
        }
    }

    public void removePresentToRoomStatusListener(IPresentToRoomStatusListener listener) {
        presentToRoomStatusListeners.remove(listener);
    }

    /** Called by the engine when the status of sharing to a room changes. */
    public void dispatchPresentToRoomStatus(int status) {
        for (IPresentToRoomStatusListener listener : presentToRoomStatusListeners) {
            listener.presentToRoomStatusUpdate(status);
        }
    }

    public void addRoomCallListener(IRoomCallListener listener) {
        if (listener != null && !roomCallListeners.contains(listener)) {
            roomCallListeners.add(listener);
        }
    }

    public void addParingCodeListener(IParingCodeListener listener) {
        if (listener != null && !paringCodeListeners.contains(listener)) {
            paringCodeListeners.add(listener);
        }
    }

    /** Called by the engine as a call out to a room system moves on (callStatus 8: its result). */
    public void dispatchRoomCallEvent(int callStatus, long result, boolean hasError) {
        for (IRoomCallListener listener : roomCallListeners) {
            listener.onRoomCallEvent(callStatus, result, hasError);
        }
    }

    /** Called by the engine with the result of sending a meeting's pairing code to a room system. */
    public void dispatchParingCodeEvent(long meetingNo, long result, boolean status) {
        for (IParingCodeListener listener : paringCodeListeners) {
            listener.onParingCodeEvent(meetingNo, result, status);
        }
    }

    public void addInAppSubscriptionListener(InAppSubscriptionListener listener) {
        if (listener != null && !inAppSubscriptionListeners.contains(listener)) {
            inAppSubscriptionListeners.add(listener);
        }
    }

    public void removeInAppSubscriptionListener(InAppSubscriptionListener listener) {
        inAppSubscriptionListeners.remove(listener);
    }

    /** The account's billing entitlement as the engine reports it, to each in-app subscription listener. */
    public void dispatchInAppSubscriptionUpdate(PTAppProtos.InAppBilling billing) {
        for (InAppSubscriptionListener listener : inAppSubscriptionListeners) {
            listener.onInAppSubscriptionUpdate(billing);
        }
    }

    public void addWhiteboardListener(IWhiteboardListener listener) {
        if (listener != null && !whiteboardListeners.contains(listener)) {
            whiteboardListeners.add(listener);
        }
    }

    public void removeWhiteboardListener(IWhiteboardListener listener) {
        whiteboardListeners.remove(listener);
    }

    public void addCalendarEventListener(ICalendarEventListener listener) {
        if (listener != null && !calendarEventListeners.contains(listener)) {
            calendarEventListeners.add(listener);
        }
    }

    public void removeCalendarEventListener(ICalendarEventListener listener) {
        calendarEventListeners.remove(listener);
    }

    /** Called by the engine's calendar sink with the result of a request for meetings without a fixed time. */
    public void onRequestNoFixMeetingsResultImpl(String id, int requestId, byte[] buffer) {
        for (ICalendarEventListener listener : calendarEventListeners) {
            listener.onRequestNoFixMeetingsResult(id, requestId, buffer);
        }
    }

    /** Called by the engine's calendar sink when the calendar's events changed. */
    public void notifyCalendarUpdated(int status) {
        for (ICalendarEventListener listener : calendarEventListeners) {
            listener.onCalendarUpdated(status);
        }
    }

    /**
     * Called by the engine's calendar sink with the calendar events it was asked for, by calendar;
     * the meeting manager's listeners then hear that the meeting list was listed (after the
     * calendar's listeners have read it).
     */
    public void onRequestCalendarEventsResultImpl(java.util.HashMap<String, java.util.HashMap<String, byte[]>> data) {
        for (ICalendarEventListener listener : calendarEventListeners) {
            listener.onRequestCalendarEventsResult(data);
        }
        for (IMeetingMgrListener listener : meetingMgrListeners) {
            listener.onListMeetingResult(0);
        }
    }

    public void addMeetingMgrListener(IMeetingMgrListener listener) {
        if (listener != null && !meetingMgrListeners.contains(listener)) {
            meetingMgrListeners.add(listener);
        }
    }

    public void removeMeetingMgrListener(IMeetingMgrListener listener) {
        meetingMgrListeners.remove(listener);
    }

    public void addPTMeetingListener(IPTMeetingListener listener) {
        if (listener != null && !ptMeetingListeners.contains(listener)) {
            ptMeetingListeners.add(listener);
        }
    }

    public void removePTMeetingListener(IPTMeetingListener listener) {
        ptMeetingListeners.remove(listener);
    }

    /** Called by the engine with a meeting event of the PT app (a meeting transfer's timeout, ...) and its result. */
    public void dispatchPTMeetingEvent(int event, long result) {
        for (IPTMeetingListener listener : ptMeetingListeners) {
            listener.onPTMeetingEvent(event, result);
        }
    }

    /** Called by the engine's calendar sink with a calendar event's meeting (null when it has none). */
    public void notifyMeetingItemDataResultFromCalendar(String id, int requestId,
            com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto meeting) {
        for (ICalendarEventListener listener : calendarEventListeners) {
            listener.onMeetingItemDataResultFromCalendar(id, requestId, meeting);
        }
    }

    /** The PT app's meeting events (the home screen hears a meeting transfer's timeout). */
    public interface IPTMeetingListener {
        void onPTMeetingEvent(int event, long result);
    }

    /** The engine asks the whiteboard page's host to bring the running meeting's window to the front. */
    public interface IWhiteboardListener {
        void raiseMeetingWindow();
    }

    public interface ICalendarEventListener {
        void onRequestNoFixMeetingsResult(String id, int requestId, byte[] buffer);

        void onCalendarUpdated(int status);

        void onRequestCalendarEventsResult(java.util.HashMap<String, java.util.HashMap<String, byte[]>> data);

        void onMeetingItemDataResultFromCalendar(String id, int requestId,
                com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto meeting);
    }

    /** The engine's meeting manager's results: listed meetings, a meeting's details, scheduling and calendar requests. */
    public interface IMeetingMgrListener {
        void onListMeetingResult(int requestType);

        void onGetMeetingDetailResult(String meetingUniqueId, int requestType);

        void onListCalendarEventsResult(int result);

        void notifyMergedCalendarDataUpdated(int requestType);

        void onRequestMergedCalendarDataResult(java.util.HashMap<String, java.util.HashMap<String, byte[]>> calendarData);

        void onDeleteMeetingResult(int result);

        void onPMIEvent(int requestType, int eventType, MeetingInfoProtos.MeetingInfoProto meetingItem, String error);

        void onRequestMeetingInfoFromCalendar(String calendarId, int result, MeetingInfoProtos.MeetingInfoProto meetingItem);

        void onRequestNoFixTimeMeetingsResult(String requestUrl, int result, byte[] data);

        void onScheduleMeetingResult(int requestType, MeetingInfoProtos.MeetingInfoProto meetingItem, String error);

        void onUpdateMeetingResult(int requestType, MeetingInfoProtos.MeetingInfoProto meetingItem, String error);

        void onStartFailBeforeLaunch(int resultCode);
    }

    public interface IRoomCallListener {
        void onRoomCallEvent(int callStatus, long result, boolean hasError);
    }

    public interface IParingCodeListener {
        void onParingCodeEvent(long meetingNo, long result, boolean status);
    }

    public interface ISDKAuthListener {
        void onSDKAuth(int result);
    }

    public interface INetworkConnectionListener {
        void onProxySettingNotification(String proxyHost, int proxyPort);

        void onSSLCertVerifyNotification(VerifyCertEvent certInfo);
    }

    public interface ILoginDisclaimerShowListener {
        void onShowLoginDisclaimerDialog(CustomizeInfo customInfo);

        void onMultiFactorAuthRequest();

        void onShowSignToJoinOption();

        void onShowAgeGatingDialog();
    }

    /** Starts the Kubi service when the user turned Kubi on in the meeting settings; else leaves it off. */
    public void checkStartKubiService() {
        com.belrozo.videobox.kubi.KubiManager kubiManager =
                com.belrozo.videobox.kubi.KubiManager.getInstance(com.belrozo.videobox.VideoBoxApplication.getNonNullInstance());
        if (kubiManager != null && us.zoom.business.utils.BusinessUtils.isKubiEnabled()) {
            kubiManager.startKubiService("us.zoom.videomeetings.KubiContract.ACTION_START_KUBI_SERVICE");
        }
    }
}
