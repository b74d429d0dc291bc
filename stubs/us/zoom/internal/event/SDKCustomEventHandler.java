/*
 * Stand-in for the native client engine's custom meeting event sink (the engine calls into it from
 * its libraries, which can't be had). It keeps the listeners the code registers until the SDK's
 * meeting module is shut down; the engine stand-in raises none of these events.
 */
package us.zoom.internal.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SDKCustomEventHandler {

    private static final SDKCustomEventHandler instance = new SDKCustomEventHandler();

    private final CopyOnWriteArrayList<ISDKCustomEventHandlerListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKCustomEventHandler getInstance() {
        return instance;
    }

    /** Starts taking the engine's events; the listeners registered from now on get them. */
    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Stops taking the engine's events; the registered listeners are dropped. */
    public void unInit() {
        initialized = false;
        listeners.clear();
    }

    public void addListener(ISDKCustomEventHandlerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKCustomEventHandlerListener listener) {
        listeners.remove(listener);
    }

    public interface ISDKCustomEventHandlerListener {
        void onLocal_RecordStatus_Notification(int userId, int status);
        void onConfCmd_RecordStatus_Notification(boolean isMyself, int status);
        void onShareMeetingChatStatusChanged(boolean enabled);
        void onConfCmd_CollectCustomerEmail(long muid);
        void onSpotlightGroupChanged();
        void onWebinarNeedInputScreenName();
        void onJoinMeetingDisclaimer();
        void onHostChangeAttendeeName(List<Long> attendeeList);
        void onUserConfirmStartArchive(long muid);
        void onUserConfirmRecoverMeeting(long muid);
        void OnNetWorkStatusChanged(int status, boolean sending, int level);
        void onGrantCoOwnerPrivilegeChanged(boolean isCoOwner);
        void onAICompanionNoticeActive();
        void onDocsPermissionChanged(int createOption, int shareOption);
        void onWaitingRoomCustomizeDataInfoUpdated(int result);
        void onAttendeeCanTalkStatusChanged(long userId, boolean canTalk, boolean oldCanTalk);
        void onAllowDisallowStartVideoNotification(boolean allowed);
    }

    /** Takes each event and does nothing with it; listeners override the ones they want. */
    public static class SimpleSDKCustomEventHandlerListener implements ISDKCustomEventHandlerListener {
        @Override
        public void onLocal_RecordStatus_Notification(int userId, int status) {}

        @Override
        public void onConfCmd_RecordStatus_Notification(boolean isMyself, int status) {}

        @Override
        public void onShareMeetingChatStatusChanged(boolean enabled) {}

        @Override
        public void onConfCmd_CollectCustomerEmail(long muid) {}

        @Override
        public void onSpotlightGroupChanged() {}

        @Override
        public void onWebinarNeedInputScreenName() {}

        @Override
        public void onJoinMeetingDisclaimer() {}

        @Override
        public void onHostChangeAttendeeName(List<Long> attendeeList) {}

        @Override
        public void onUserConfirmStartArchive(long muid) {}

        @Override
        public void onUserConfirmRecoverMeeting(long muid) {}

        @Override
        public void OnNetWorkStatusChanged(int status, boolean sending, int level) {}

        @Override
        public void onGrantCoOwnerPrivilegeChanged(boolean isCoOwner) {}

        @Override
        public void onAICompanionNoticeActive() {}

        @Override
        public void onDocsPermissionChanged(int createOption, int shareOption) {}

        @Override
        public void onWaitingRoomCustomizeDataInfoUpdated(int result) {}

        @Override
        public void onAttendeeCanTalkStatusChanged(long userId, boolean canTalk, boolean oldCanTalk) {}

        @Override
        public void onAllowDisallowStartVideoNotification(boolean allowed) {}
    }
}
