/*
 * Stand-in for the native client engine's conference UI sink (the engine calls into it from its
 * libraries, which can't be had). It keeps the listeners the code registers and passes them the
 * conference statuses, events and 3D avatar downloads that the engine stand-in reports. The
 * listener also names the conference's other events (users, chat files, captions, AI requests,
 * waiting room), which the engine stand-in does not raise, but for the join's passcode request and
 * another participant's join.
 */
package us.zoom.internal.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWaitingRoomHelper;
import us.zoom.sdk.CameraControlRequestType;
import us.zoom.sdk.ZoomSDKFileReceiver;
import us.zoom.sdk.ZoomSDKFileSender;
import us.zoom.sdk.ZoomSDKFileTransferInfo;

public class SDKConfUIEventHandler {

    /** The conference instance of the main meeting. */
    private static final int CONF_INST_DEFAULT = 1;

    /** One handler per conference instance, the main meeting's by default. */
    private static final Map<Integer, SDKConfUIEventHandler> instances = new HashMap<>();

    private final CopyOnWriteArrayList<ISDKConfUIListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKConfUIEventHandler getInstance() {
        return getInstance(CONF_INST_DEFAULT);
    }

    /** The handler of a conference instance (1 the main meeting, 5 a breakout room's). */
    public static synchronized SDKConfUIEventHandler getInstance(int confInstType) {
        SDKConfUIEventHandler handler = instances.get(confInstType);
        if (handler == null) {
            handler = new SDKConfUIEventHandler();
            instances.put(confInstType, handler);
        }
        return handler;
    }

    /** Starts taking the engine's events; the listeners registered from now on get them. */
    public void initialize() {
        initialized = true;
    }

    /** Stops taking the engine's events; the listeners stay registered. */
    public void unInit() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void addListener(ISDKConfUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKConfUIListener listener) {
        listeners.remove(listener);
    }

    /** Whether the engine is connected to a conference, joining or in it. */
    public boolean isConfConnected() {
        int status = ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus();
        return status != ZoomMeetingSDKMeetingHelper.CONF_STATUS_IDLE
            && status != ZoomMeetingSDKMeetingHelper.CONF_STATUS_ENDED
            && status != ZoomMeetingSDKMeetingHelper.CONF_STATUS_FAILED;
    }

    /** Whether the engine is cleaning up the conference it leaves. */
    public boolean isSDKCleanUpconfing() {
        return ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus() == ZoomMeetingSDKMeetingHelper.CONF_STATUS_LEAVING;
    }

    /** Called by the engine when the conference's status changes (ZoomMeetingSDKMeetingHelper.CONF_STATUS_*). */
    public void dispatchConfStatusChanged(int status) {
        for (ISDKConfUIListener listener : listeners) {
            listener.onConfStatusChanged(status);
        }
    }

    /** Called by the engine for a conference event with its data. */
    public void dispatchConfStatusChanged2(int event, long data) {
        for (ISDKConfUIListener listener : listeners) {
            listener.onConfStatusChanged2(event, data);
        }
    }

    /** Called by the engine when the join waits for the meeting's info (its passcode, the user's name). */
    public void dispatchJoinConfConfirmMeetingInfo(boolean showPassword, boolean showUsername, boolean showUsernameWithoutComments) {
        for (ISDKConfUIListener listener : listeners) {
            listener.onJoinConfConfirmMeetingInfo(showPassword, showUsername, showUsernameWithoutComments);
        }
    }

    /** Called by the engine with its check of the passcode the join was given. */
    public void dispatchJoinConfConfirmPasswordValidateResult(boolean validated, boolean userCancel) {
        for (ISDKConfUIListener listener : listeners) {
            listener.onJoinConfConfirmPasswordValidateResult(validated, userCancel);
        }
    }

    /** Called by the engine when a 3D avatar's data has finished downloading. */
    public void dispatchFaceMakeupDataDownloaded(boolean success, int type, int index) {
        for (ISDKConfUIListener listener : listeners) {
            listener.onFaceMakeupDataDownloaded(success, type, index);
        }
    }

    /** Tells the listeners that the meeting's audio source (speaker, earpiece, headset) changed. */
    public void onAudioSourceTypeChanged(int sourceType) {
        for (ISDKConfUIListener listener : listeners) {
            listener.onAudioSourceTypeChanged(sourceType);
        }
    }

    /** Called by the engine when users joined the meeting. */
    public void dispatchUserJoin(List<Long> userIds) {
        for (ISDKConfUIListener listener : listeners) {
            listener.onUserJoinEvent(userIds);
        }
    }

    /** Called by the engine when a user's status changes (48: the user's emoji feedback). */
    public void dispatchUserStatusChanged(int type, long userId, int userStatus) {
        for (ISDKConfUIListener listener : listeners) {
            listener.onUserStatusChanged(type, userId, userStatus);
        }
    }

    /** Called by the engine when a user's status changes in a batch of statuses (11: the user's audio). */
    public void dispatchBatchUserStatusChanged(int type, long userId, int userStatus) {
        for (ISDKConfUIListener listener : listeners) {
            listener.OnBatchUserStatusChangedNotification(type, userId, userStatus);
        }
    }

    /** Called by the engine when a user sends an emoji reaction. */
    public void dispatchEmojiReactionReceived(long userId, int emojiId, int emojiSkinTone) {
        for (ISDKConfUIListener listener : listeners) {
            listener.onEmojiReactionReceived(userId, emojiId, emojiSkinTone);
        }
    }

    /**
     * The ids of the conference's users, in join order: this user, then those who joined after
     * (the main conference holds them); none outside a meeting.
     */
    public List<Long> getUserList() {
        List<Long> users = new ArrayList<>();
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        if (meeting.isInMeeting()) {
            users.add(meeting.getMyUserId());
            com.belrozo.videobox.conference.jni.confinst.IConfInst confInst =
                    com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getConfInst(CONF_INST_DEFAULT);
            com.belrozo.videobox.confapp.CmmUserList joined = confInst == null ? null : confInst.getUserList();
            for (int i = 0; joined != null && i < joined.getUserCount(); i++) {
                long userId = joined.getUserAt(i).getNodeId();
                if (userId != meeting.getMyUserId()) {
                    users.add(userId);
                }
            }
        }
        return users;
    }

    /** The ids of the users in the waiting room: this user while it waits there, else none. */
    public List<Long> geWatingRoomList() {
        List<Long> users = new ArrayList<>();
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        if (meeting.isInMeeting() && ZoomMeetingSDKWaitingRoomHelper.getInstance().isSelfInWaitingRoom()) {
            users.add(meeting.getMyUserId());
        }
        return users;
    }

    public interface ISDKConfUIListener {
        boolean onConfStatusChanged(int status);

        boolean onConfStatusChanged2(int event, long data);

        void onFaceMakeupDataDownloaded(boolean success, int type, int index);

        void OnBatchUserStatusChangedNotification(int type, long userId, int userStatus);

        boolean notifyLiveTranscriptionClosedCaptionMessageReceived(String message, int language);

        void onAnnotateShutDown(long shareSourceId);

        void onAnnotateStartedUp(boolean isPresenter, long shareSourceId);

        void onAudioSourceTypeChanged(int sourceType);

        void onCameraControlRequestReceived(long userId, CameraControlRequestType requestType);

        void onCameraControlRequestResult(long userId, int approved);

        void onCheckCMRPrivilege(int errId, boolean enable, long availableBytes);

        void onClosedCaptionMessageReceived(String messageId, String content, long senderId);

        void onConfSilentModeChangedNotification(boolean isOn, List<Long> userIds, boolean isSelf);

        void onConnectingMMR();

        void onDeviceStatusChanged(int deviceType, int deviceStatus);

        void onFileReceived(ZoomSDKFileReceiver receiver);

        void onFileSendStart(ZoomSDKFileSender sender);

        void onFileTransferProgress(ZoomSDKFileTransferInfo info);

        void onIndicatorAppStatusUpdated(String appId);

        void onIndicatorTabDeleted(String tabId);

        void onIndicatorTabReceived(String tabId, String appId, String content);

        void onJoinConfConfirmMeetingInfo(boolean showPassword, boolean showUsername, boolean showUsernameWithoutComments);

        void onJoinConfConfirmMeetingStatus(boolean inMeeting, boolean startOK);

        void onJoinConfConfirmPasswordValidateResult(boolean validated, boolean userCancel);

        void onPromoteConfirmReceive(boolean promote, long userId);

        void onQueryRequestResponseReceived(boolean success, us.zoom.internal.jni.bean.CmmQueryRequestResponse response);

        void onQuerySwitchStatusChanged(boolean on);

        void onReceiveChangeQueryPrivilegeSettingReqMsg(String requestId, long senderId, int privilege);

        void onReceiveChangeQueryPrivilegeSettingRspMsg(boolean timeout, boolean agreed);

        void onReceiveRequestToEnableAICMsg(long senderId, long features);

        void onReceiveRequestToEnableQueryMsg(long senderId);

        void onReceiveRequestToStartQueryMsg(String requestId, long senderId);

        void onReceiveRequestToStartSummaryMsg(String requestId, long senderId);

        void onReceiveStartQueryResponseMsg(boolean timeout, boolean agreed);

        void onReceiveStartSummaryRspMsg(boolean timeout, boolean agreed);

        void onRequestLocalRecordingPrivilegeReceived(String token, long senderId);

        void onRequestPassword();

        void onRequestUserConfirm();

        void onStartLiveTranscriptRequestReceived(long senderId, boolean anonymous);

        void onSummaryFeatureOnStatusChanged(boolean on);

        void onSuspendMeetingReceived(long sender, long params);

        boolean onUserEvent(int type, long receiver, long receiveTime, int isChat);

        boolean onUserJoinEvent(List<Long> userIds);

        boolean onUserLeftEvent(List<Long> userIds);

        boolean onUserStatusChanged(int type, long userId, int userStatus);

        void onEmojiReactionReceived(long userId, int emojiId, int emojiSkinTone);

        void onVerifyPasswordResult(boolean success);

        void onWaitingRoomPresetAudioStatusChanged(boolean on);

        void onWaitingRoomPresetVideoStatusChanged(boolean on);

        boolean onWaitingRoomUserJoinEvent(long userId);

        boolean onWaitingRoomUserLeftEvent(long userId);

        void onWebinarNeedRegister(boolean isPanelist);
    }

    /** Lets a listener override only the events it handles; returns whether it handled one. */
    public static class SimpleSDKConfUIListener implements ISDKConfUIListener {
        @Override
        public boolean onConfStatusChanged(int status) {
            return false;
        }

        @Override
        public boolean onConfStatusChanged2(int event, long data) {
            return false;
        }

        @Override
        public void onFaceMakeupDataDownloaded(boolean success, int type, int index) {
        }

        @Override
        public void OnBatchUserStatusChangedNotification(int type, long userId, int userStatus) {
        }

        @Override
        public boolean notifyLiveTranscriptionClosedCaptionMessageReceived(String message, int language) {
            return false;
        }

        @Override
        public void onAnnotateShutDown(long shareSourceId) {
        }

        @Override
        public void onAnnotateStartedUp(boolean isPresenter, long shareSourceId) {
        }

        @Override
        public void onAudioSourceTypeChanged(int sourceType) {
        }

        @Override
        public void onCameraControlRequestReceived(long userId, CameraControlRequestType requestType) {
        }

        @Override
        public void onCameraControlRequestResult(long userId, int approved) {
        }

        @Override
        public void onCheckCMRPrivilege(int errId, boolean enable, long availableBytes) {
        }

        @Override
        public void onClosedCaptionMessageReceived(String messageId, String content, long senderId) {
        }

        @Override
        public void onConfSilentModeChangedNotification(boolean isOn, List<Long> userIds, boolean isSelf) {
        }

        @Override
        public void onConnectingMMR() {
        }

        @Override
        public void onDeviceStatusChanged(int deviceType, int deviceStatus) {
        }

        @Override
        public void onFileReceived(ZoomSDKFileReceiver receiver) {
        }

        @Override
        public void onFileSendStart(ZoomSDKFileSender sender) {
        }

        @Override
        public void onFileTransferProgress(ZoomSDKFileTransferInfo info) {
        }

        @Override
        public void onIndicatorAppStatusUpdated(String appId) {
        }

        @Override
        public void onIndicatorTabDeleted(String tabId) {
        }

        @Override
        public void onIndicatorTabReceived(String tabId, String appId, String content) {
        }

        @Override
        public void onJoinConfConfirmMeetingInfo(boolean showPassword, boolean showUsername, boolean showUsernameWithoutComments) {
        }

        @Override
        public void onJoinConfConfirmMeetingStatus(boolean inMeeting, boolean startOK) {
        }

        @Override
        public void onJoinConfConfirmPasswordValidateResult(boolean validated, boolean userCancel) {
        }

        @Override
        public void onPromoteConfirmReceive(boolean promote, long userId) {
        }

        @Override
        public void onQueryRequestResponseReceived(boolean success, us.zoom.internal.jni.bean.CmmQueryRequestResponse response) {
        }

        @Override
        public void onQuerySwitchStatusChanged(boolean on) {
        }

        @Override
        public void onReceiveChangeQueryPrivilegeSettingReqMsg(String requestId, long senderId, int privilege) {
        }

        @Override
        public void onReceiveChangeQueryPrivilegeSettingRspMsg(boolean timeout, boolean agreed) {
        }

        @Override
        public void onReceiveRequestToEnableAICMsg(long senderId, long features) {
        }

        @Override
        public void onReceiveRequestToEnableQueryMsg(long senderId) {
        }

        @Override
        public void onReceiveRequestToStartQueryMsg(String requestId, long senderId) {
        }

        @Override
        public void onReceiveRequestToStartSummaryMsg(String requestId, long senderId) {
        }

        @Override
        public void onReceiveStartQueryResponseMsg(boolean timeout, boolean agreed) {
        }

        @Override
        public void onReceiveStartSummaryRspMsg(boolean timeout, boolean agreed) {
        }

        @Override
        public void onRequestLocalRecordingPrivilegeReceived(String token, long senderId) {
        }

        @Override
        public void onRequestPassword() {
        }

        @Override
        public void onRequestUserConfirm() {
        }

        @Override
        public void onStartLiveTranscriptRequestReceived(long senderId, boolean anonymous) {
        }

        @Override
        public void onSummaryFeatureOnStatusChanged(boolean on) {
        }

        @Override
        public void onSuspendMeetingReceived(long sender, long params) {
        }

        @Override
        public boolean onUserEvent(int type, long receiver, long receiveTime, int isChat) {
            return false;
        }

        @Override
        public boolean onUserJoinEvent(List<Long> userIds) {
            return false;
        }

        @Override
        public boolean onUserLeftEvent(List<Long> userIds) {
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int type, long userId, int userStatus) {
            return false;
        }

        @Override
        public void onEmojiReactionReceived(long userId, int emojiId, int emojiSkinTone) {
        }

        @Override
        public void onVerifyPasswordResult(boolean success) {
        }

        @Override
        public void onWaitingRoomPresetAudioStatusChanged(boolean on) {
        }

        @Override
        public void onWaitingRoomPresetVideoStatusChanged(boolean on) {
        }

        @Override
        public boolean onWaitingRoomUserJoinEvent(long userId) {
            return false;
        }

        @Override
        public boolean onWaitingRoomUserLeftEvent(long userId) {
            return false;
        }

        @Override
        public void onWebinarNeedRegister(boolean isPanelist) {
        }
    }
}
