/*
 * Stand-in for the native client engine's share helper (JNI; the engine and the meeting servers
 * can't be had). It answers for the conference that ZoomMeetingSDKMeetingHelper runs on this
 * device: the shares there are the one this user sends (one source at a time) and those that the
 * meeting server reports other participants send (startRemoteShare / stopRemoteShare, one source
 * a user), which this user views; focus mode, whose share setting only a host changes, keeps its
 * default (0: none). The stand-in does not tell content types apart (0 for every source). This
 * user's share comes with its annotation, started up for it as it starts and shut down as it stops
 * (the share has no render view here: 0); the source supports annotating.
 */
package us.zoom.internal.jni.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.component.sdk.meetingsdk.sink.share.ZmShareUISink;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKShareHelper {

    private static final ZoomMeetingSDKShareHelper instance = new ZoomMeetingSDKShareHelper();

    private int focusModeShareType;
    private long nextShareSourceId = 1;
    /** The source this user sends, 0 while not sending. */
    private long mySendingSourceId;
    /** The sources other participants send, by user, in the order their shares started. */
    private final Map<Long, Long> remoteSourceIds = new LinkedHashMap<>();
    private boolean shareLocked;
    private boolean attendeeAnnotateDisabled;

    public static ZoomMeetingSDKShareHelper getInstance() {
        return instance;
    }

    /** The user whose share is shown (this user's own first, else the first share viewed), or 0 when nobody shares. */
    public synchronized long getActiveShareUserId() {
        if (mySendingSourceId != 0) {
            return ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        }
        return remoteSourceIds.isEmpty() ? 0L : remoteSourceIds.keySet().iterator().next();
    }

    /**
     * The meeting server reports that another participant, userId, started sharing: a new source
     * of theirs becomes viewable (the meeting's share sinks hear it). Returns the source, or 0 when
     * this user is in no meeting or the user shares already.
     */
    public long startRemoteShare(long userId) {
        long sourceId;
        synchronized (this) {
            if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() || remoteSourceIds.containsKey(userId)) {
                return 0L;
            }
            sourceId = nextShareSourceId++;
            remoteSourceIds.put(userId, sourceId);
        }
        long viewableSourceId = sourceId;
        new Handler(Looper.getMainLooper()).post(() -> ZmShareUISink.INSTANCE.OnNewShareSourceViewable(
                defaultConfInst(), viewableSourceId));
        return sourceId;
    }

    /** The meeting server reports that userId stopped sharing: their share session ends; false when they shared nothing. */
    public boolean stopRemoteShare(long userId) {
        synchronized (this) {
            if (remoteSourceIds.remove(userId) == null) {
                return false;
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> ZmShareUISink.INSTANCE.OnShareSessionCompleted(defaultConfInst()));
        return true;
    }

    /** Whether this user may start a share now; a refusal's reason goes to reason[0] (0: unknown). */
    public synchronized boolean canStartShare(long[] reason) {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        if (!meeting.isInMeeting() || mySendingSourceId != 0) {
            return false;
        }
        return !shareLocked || ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(meeting.getMyUserId());
    }

    /** Starts sending a new share source of this user; the share events report it. */
    public boolean startShare(boolean isAudioOnly, boolean isShareDevice) {
        long sourceId;
        synchronized (this) {
            if (!canStartShare(new long[1])) {
                return false;
            }
            sourceId = nextShareSourceId++;
            mySendingSourceId = sourceId;
        }
        SDKShareUIEventHandler.getInstance().dispatchStartSendShare(sourceId);
        // The meeting's share sinks hear it too, for the default conference instance (type 1), once
        // the engine runs the share (after this call returns, as the engine's events come).
        long startedSourceId = sourceId;
        new Handler(Looper.getMainLooper()).post(() -> {
            ZmShareUISink.INSTANCE.OnStartSendShare(defaultConfInst(), String.valueOf(startedSourceId), startedSourceId);
            ZmMeetingUISink.INSTANCE.OnAnnotationStartedUp(defaultConfInst(), true, 0L, startedSourceId);
        });
        return true;
    }

    /** Stops this user's share; false when none is sent. */
    public boolean stopShare() {
        long sourceId;
        synchronized (this) {
            sourceId = mySendingSourceId;
            if (sourceId == 0) {
                return false;
            }
            mySendingSourceId = 0;
        }
        SDKShareUIEventHandler.getInstance().dispatchStopSendShare(sourceId);
        long stoppedSourceId = sourceId;
        new Handler(Looper.getMainLooper()).post(() -> {
            ZmMeetingUISink.INSTANCE.OnAnnotationShutDown(defaultConfInst(), 0L);
            ZmShareUISink.INSTANCE.OnStopSendShare(defaultConfInst(), String.valueOf(stoppedSourceId));
        });
        return true;
    }

    /** The default conference instance as the share sinks' events carry it. */
    private static byte[] defaultConfInst() {
        return ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(1).build().toByteArray();
    }

    public synchronized long getMySendingSourceId() {
        return mySendingSourceId;
    }

    /** Whether annotating is supported on the source: on the one this user sends. */
    public synchronized boolean isAnnotationSupported(long shareSourceId) {
        return shareSourceId != 0 && shareSourceId == mySendingSourceId;
    }

    public synchronized boolean isSharingOut() {
        return mySendingSourceId != 0;
    }

    /** Whether this user views someone else's share. */
    public synchronized boolean isViewingShare() {
        return !remoteSourceIds.isEmpty();
    }

    /** The other users whose shares this user can view. */
    public synchronized long[] getViewableSharingUserList() {
        long[] users = new long[remoteSourceIds.size()];
        int i = 0;
        for (long userId : remoteSourceIds.keySet()) {
            users[i++] = userId;
        }
        return users;
    }

    /** The sources a user sends. */
    public synchronized long[] getShareSourceIds(long userId) {
        List<Long> sources = new ArrayList<>();
        if (mySendingSourceId != 0 && userId == ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId()) {
            sources.add(mySendingSourceId);
        }
        Long remote = remoteSourceIds.get(userId);
        if (remote != null) {
            sources.add(remote);
        }
        long[] ids = new long[sources.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = sources.get(i);
        }
        return ids;
    }

    /** The user who sends a source, 0 when it is not sent. */
    public synchronized long getShareSourceUserId(long shareSourceId) {
        if (shareSourceId != 0 && shareSourceId == mySendingSourceId) {
            return ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        }
        for (Map.Entry<Long, Long> remote : remoteSourceIds.entrySet()) {
            if (shareSourceId != 0 && remote.getValue() == shareSourceId) {
                return remote.getKey();
            }
        }
        return 0L;
    }

    public long getShareUserId(long shareSourceId) {
        return getShareSourceUserId(shareSourceId);
    }

    /** The content type code of a share of the computer's sound alone (getShareContentType). */
    public static final int CONTENT_TYPE_COMPUTER_AUDIO = 5;

    public int getShareContentType(long shareSourceId) {
        return 0;
    }

    /** Remote control is given to viewers of another user's share; there is none here. */
    public boolean isRemoteControlAllowed(long shareSourceId) {
        return false;
    }

    /** Only another user's share audio is subscribed to; false, there is none. */
    public boolean subscribeShareAudio(long shareSourceId) {
        return false;
    }

    public synchronized boolean isShareLocked() {
        return shareLocked;
    }

    /** Only a host locks sharing; the result is the last error. */
    public synchronized void lockShare(boolean lock) {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        int result;
        if (!meeting.isInMeeting()) {
            result = MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
        } else if (!ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(meeting.getMyUserId())) {
            result = MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();
        } else {
            shareLocked = lock;
            result = MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
        }
        ZoomMeetingSDKLastErrorHelper.getInstance().setLastError(result);
    }

    /** The whiteboard's legal notice is an account's setting that the meetings joined here lack. */
    public boolean isWhiteboardLegalNoticeAvailable() {
        return false;
    }

    /** Whether attendees may annotate on this user's share. */
    public synchronized void setAttendeeAnnotateDisabled(boolean disabled) {
        attendeeAnnotateDisabled = disabled;
    }

    /** 0 none, 1 host only, 2 all participants. */
    public synchronized int getFocusModeShareType() {
        return focusModeShareType;
    }

    /** Sets whose shares focus mode shows; the result is the last error. */
    public synchronized void setFocusModeShareType(int type) {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        int result;
        if (!meeting.isInMeeting()) {
            result = MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
        } else if (type < 0 || type > 2) {
            result = MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
        } else if (!ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(meeting.getMyUserId())) {
            result = MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();
        } else {
            focusModeShareType = type;
            result = MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
        }
        ZoomMeetingSDKLastErrorHelper.getInstance().setLastError(result);
    }
}
