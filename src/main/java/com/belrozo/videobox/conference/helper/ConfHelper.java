package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.sdk.ConfStatusHolder;

import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.libtools.utils.AudioTypeUtils;

/** Questions about the users of the running meeting that its screens ask, and the cloud whiteboard's commands to them. */
public final class ConfHelper {

    private ConfHelper() {
    }

    /** Whether the event is about this user, in the meeting instance the event came from. */
    public static boolean isMyself(@Nullable UserEvent event) {
        if (event == null) {
            return false;
        }
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(event.getConfInstType());
        IDefaultConfStatus status = confInst == null ? null : confInst.getConfStatusObj();
        return status != null && status.isMyself(event.getUserId());
    }

    /**
     * Whether the user (a companion device or an extra stream of another user) goes with its
     * parent user in the participant list: the parent is in the meeting the user is in now.
     */
    public static boolean isLinkedToParent(long parentUserId, long userId) {
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        return parentUserId != 0 && parentUserId != userId && confInst != null
                && confInst.getUserById(parentUserId) != null;
    }

    /** The meeting screen refreshes its toolbar for the cloud whiteboard's state. */
    public static void updateWhiteboardUi() {
        dispatchCloudDocumentCommand(ZmConfUICmdType.CLOUD_DOCUMENT_REFRESH_TOOLBAR, null);
    }

    /** The share icon is refreshed before the cloud whiteboard's UI opens. */
    public static void prepareWhiteboardStart() {
        dispatchCloudDocumentCommand(ZmConfUICmdType.CLOUD_DOCUMENT_REFRESH_SHARE_ICON, null);
    }

    /** The cloud whiteboard's UI opened: the meeting screen shows its share tip. */
    public static void onWhiteboardStarted() {
        dispatchCloudDocumentCommand(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, true);
    }

    /** The cloud whiteboard stopped: the meeting screen refreshes its cloud document view. */
    public static void onWhiteboardStopped() {
        dispatchCloudDocumentCommand(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, false);
    }

    /** The cloud whiteboard's UI is hidden. */
    public static void hideCloudDocument() {
        dispatchCloudDocumentCommand(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, false);
    }

    /** The dashboard closed: the meeting screen drops the whiteboard's share tip. */
    public static void onDashboardClosed() {
        dispatchCloudDocumentCommand(ZmConfUICmdType.CLOUD_DOCUMENT_REALLY_CLOSED, null);
    }

    /**
     * The cloud whiteboard is closed for good on the meeting screen. False when no meeting screen is
     * up to take it.
     */
    public static boolean stopCloudDocument() {
        dispatchCloudDocumentCommand(ZmConfUICmdType.CLOUD_DOCUMENT_REALLY_CLOSED, null);
        return ConfStatusHolder.getInstance().getConfActivity() != null;
    }

    /** The meeting offers the sidecar (the side panel behind the toolbar's More button). */
    public static boolean isSidecarEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isSidecarEnabled();
    }

    /** Apps are blocked for this user in the meeting (beside the meeting's own block, ConfFeatureHelper.isBlocked). */
    public static boolean isZappBlockedForUser() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isZappBlockedForMyself();
    }

    private static void dispatchCloudDocumentCommand(ZmConfUICmdType type, @Nullable Boolean data) {
        ConfEventBus.getInstance().getDispatcher().dispatch(
                new ConfUiCommand<>(new UIMsgArgs(ConfInstMgr.getInstance().getCurrentConfInstType(), type), data));
    }

    /** Whether the event's user list names this user, in the given meeting instance. */
    public static boolean isUserInEvent(int confInstType, long userId,
            @Nullable com.belrozo.videobox.conference.model.data.UserListEvent event) {
        return event != null && event.getConfInstType() == confInstType && event.getUserIds() != null
                && event.getUserIds().contains(userId);
    }

    /** The first-time-use flags of a webinar are kept apart from a meeting's. */
    public static boolean needsPrimaryFirstUseFlag() {
        return ConfHelper2.isWebinar();
    }

    /** A meeting (not a webinar) keeps its own first-time-use flags. */
    public static boolean needsSecondaryFirstUseFlag() {
        return ConfHelper2.isInMeeting() && !ConfHelper2.isWebinar();
    }

    /** The event lobby's tip is not for this user: view-only attendees don't manage the lobby. */
    public static boolean isLobbyTipBlocked() {
        return ConfHelper2.isViewOnly();
    }

    /** The device's network changed: the conference's engine hears whether the device is online now. */
    public static void handleNetworkStateChanged() {
        ConfInstMgr.getInstance().getDefaultConfInst()
            .onNetworkStateChanged(AudioTypeUtils.isNetworkAvailable(VideoBoxApplication.getGlobalContext()));
    }

    /**
     * The user's own permission to talk: a view-only attendee the host allowed to talk. Whether the meeting
     * lets anyone unmute at all is isTalkRestricted.
     */
    public static boolean canUserTalk(@Nullable CmmUser user) {
        return user != null && user.isViewOnlyUserCanTalk();
    }

    /** The meeting keeps its participants from talking: the host does not let them unmute themselves. */
    public static boolean isTalkRestricted() {
        return !ZoomMeetingSDKParticipantHelper.getInstance().isUnmuteSelfAllowed();
    }

    /** The webinar attendee with this attendee id is in the meeting's attendee list (known and not gone offline). */
    public static boolean isBuddyInList(@Nullable String jid) {
        ZoomQABuddy buddy = jid == null ? null : ChatUserHelper.getBuddyByJid(jid);
        return buddy != null && !buddy.isOfflineUser();
    }
}
