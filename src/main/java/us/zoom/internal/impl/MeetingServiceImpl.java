package us.zoom.internal.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.sdk.ServiceLocator;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingError;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;

/**
 * Joins meetings through the engine and turns its conference statuses into MeetingStatus changes,
 * which every listener receives on the main thread. Once a meeting it joined is entered, or the
 * join waits for the user's answer, it makes the SDK's conference app and opens the meeting screen
 * with the context the join was given.
 */
public class MeetingServiceImpl implements MeetingService {
    private final CopyOnWriteArrayList<MeetingServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MeetingStatus meetingStatus = MeetingStatus.MEETING_STATUS_IDLE;
    /** The application context of the join under way; null when no join of this service waits. */
    private Context joinContext;

    private final SDKConfUIEventHandler.ISDKConfUIListener confListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public boolean onConfStatusChanged(int status) {
            switch (status) {
                case ZoomMeetingSDKMeetingHelper.CONF_STATUS_CONNECTING:
                    setMeetingStatus(MeetingStatus.MEETING_STATUS_CONNECTING, MeetingError.MEETING_ERROR_SUCCESS, 0);
                    return true;
                case ZoomMeetingSDKMeetingHelper.CONF_STATUS_IN_MEETING:
                    openMeetingScreen();
                    setMeetingStatus(MeetingStatus.MEETING_STATUS_INMEETING, MeetingError.MEETING_ERROR_SUCCESS, 0);
                    return true;
                case ZoomMeetingSDKMeetingHelper.CONF_STATUS_LEAVING:
                    setMeetingStatus(MeetingStatus.MEETING_STATUS_DISCONNECTING, MeetingError.MEETING_ERROR_SUCCESS, 0);
                    return true;
                case ZoomMeetingSDKMeetingHelper.CONF_STATUS_ENDED:
                    joinContext = null;
                    setMeetingStatus(MeetingStatus.MEETING_STATUS_ENDED, MeetingError.MEETING_ERROR_SUCCESS, 0);
                    return true;
                case ZoomMeetingSDKMeetingHelper.CONF_STATUS_FAILED: {
                    joinContext = null;
                    int reason = ZoomMeetingSDKMeetingHelper.getInstance().getFailReason();
                    setMeetingStatus(MeetingStatus.MEETING_STATUS_FAILED, toMeetingError(reason), reason);
                    return true;
                }
                default:
                    return false;
            }
        }

        /** The join waits for the user's answer (the passcode, a name): the meeting screen opens to ask it. */
        @Override
        public void onJoinConfConfirmMeetingInfo(boolean showPassword, boolean showUsername, boolean showUsernameWithoutComments) {
            openMeetingScreen();
        }
    };

    /** A service made while a meeting runs (the SDK's, asked for in a meeting the client joined) starts in it. */
    public MeetingServiceImpl() {
        SDKConfUIEventHandler.getInstance().addListener(confListener);
        if (ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            meetingStatus = MeetingStatus.MEETING_STATUS_INMEETING;
        }
    }

    /**
     * Checks the arguments and the state, then hands the join to the engine. The result is a
     * MeetingError code; the join's progress arrives through the listeners.
     */
    @Override
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (context == null || params == null || TextUtils.isEmpty(params.displayName)) {
            return MeetingError.MEETING_ERROR_INVALID_ARGUMENTS;
        }
        if (TextUtils.isEmpty(params.meetingNo) || !TextUtils.isDigitsOnly(params.meetingNo)) {
            return MeetingError.MEETING_ERROR_INCORRECT_MEETING_NUMBER;
        }
        if (!isIdle(meetingStatus)) {
            return MeetingError.MEETING_ERROR_INVALID_STATUS;
        }
        JoinMeetingOptions joinOptions = options != null ? options : new JoinMeetingOptions();
        int ret = ZoomMeetingSDKMeetingHelper.getInstance().joinMeeting(params.meetingNo, params.displayName,
                params.password, joinOptions.no_audio, joinOptions.no_video);
        if (ret != ZoomMeetingSDKMeetingHelper.RESULT_OK) {
            return MeetingError.MEETING_ERROR_INVALID_STATUS;
        }
        joinContext = context.getApplicationContext();
        return MeetingError.MEETING_ERROR_SUCCESS;
    }

    /**
     * The meeting this service joined is entered: the conference app is made for it and the
     * meeting screen opens over the caller's screen, once.
     */
    private void openMeetingScreen() {
        Context context = joinContext;
        joinContext = null;
        if (context == null) {
            return;
        }
        ServiceLocator.getService().onCreateConfAppForSdk();
        ConfActivityHelper.startConfActivity(context, 0);
    }

    @Override
    public MeetingStatus getMeetingStatus() {
        return meetingStatus;
    }

    @Override
    public void addListener(MeetingServiceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    /**
     * The conference instance is gone: a meeting that the engine tore down without reporting its
     * end is reported as ended, and the service is idle again.
     */
    @Override
    public void notifyVideoConfInstanceDestroyed() {
        if (!isIdle(meetingStatus)) {
            setMeetingStatus(MeetingStatus.MEETING_STATUS_ENDED, MeetingError.MEETING_ERROR_SUCCESS, 0);
        }
        if (meetingStatus != MeetingStatus.MEETING_STATUS_IDLE) {
            setMeetingStatus(MeetingStatus.MEETING_STATUS_IDLE, MeetingError.MEETING_ERROR_SUCCESS, 0);
        }
    }

    /**
     * After an auth result the status is taken again from the engine, since a meeting can only
     * run while the SDK is authenticated.
     */
    public void onSdkAuthFinished() {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() && !isIdle(meetingStatus)) {
            setMeetingStatus(MeetingStatus.MEETING_STATUS_IDLE, MeetingError.MEETING_ERROR_SUCCESS, 0);
        }
    }

    private static boolean isIdle(MeetingStatus status) {
        return status == MeetingStatus.MEETING_STATUS_IDLE
            || status == MeetingStatus.MEETING_STATUS_ENDED
            || status == MeetingStatus.MEETING_STATUS_FAILED;
    }

    static int toMeetingError(int failReason) {
        if (failReason == ZoomMeetingSDKMeetingHelper.FAIL_REASON_INVALID_MEETING_NUMBER) {
            return MeetingError.MEETING_ERROR_INCORRECT_MEETING_NUMBER;
        }
        if (failReason == ZoomMeetingSDKMeetingHelper.FAIL_REASON_MEETING_LOCKED) {
            return MeetingError.MEETING_ERROR_MEETING_LOCKED;
        }
        if (failReason == ZoomMeetingSDKMeetingHelper.FAIL_REASON_REMOVED_BY_HOST) {
            return MeetingError.MEETING_ERROR_REMOVED_BY_HOST;
        }
        return MeetingError.MEETING_ERROR_NETWORK_ERROR;
    }

    /**
     * The status is stored at once and the listeners are told on the main thread, in order.
     */
    private void setMeetingStatus(final MeetingStatus status, final int errorCode, final int internalErrorCode) {
        meetingStatus = status;
        Runnable notify = () -> {
            for (MeetingServiceListener listener : listeners) {
                listener.onMeetingStatusChanged(status, errorCode, internalErrorCode);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            mainHandler.post(notify);
        }
    }
}
