/*
 * Exposes remote control of a shared screen by passing each request and gesture to the native
 * remote control helper and converting its integer result into an SDK error. Share UI callbacks,
 * registered in the constructor, reach notifyControlGranted and notifyControlStarted. Those post
 * to the main thread and call every listener in the registry. Requests return the converted result
 * directly, while privilege and start notices arrive only through listeners added with
 * addListener.
 */
package us.zoom.internal.impl;

import unnamed.BundleFactory;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKRemoteCtrlHelper;
import com.belrozo.videobox.sdk.MainThreadPoster;
import us.zoom.sdk.InMeetingRemoteController;
import us.zoom.sdk.MobileRTCSDKError;

public class InMeetingRemoteControllerImpl implements InMeetingRemoteController {
    private static final String TAG = "InMeetingRemoteControllerImpl";
    /**
     * Holds the public listeners. Entries are stored as ListenerArrayProvider and cast back to
     * InMeetingRemoteControlListener when notified.
     */
    private ListenerRegistry listeners = new ListenerRegistry();
    /**
     * Only the grant and controlling-state callbacks lead to listener calls. The privilege-loss
     * callback has an empty body.
     */
    private SDKShareUIEventHandler.ISDKShareUIEventListener shareListener = new SDKShareUIEventHandler.SimpleSDKShareUIEventListener() {
        public void OnLostRemoteControlPrivilege(long userId) {
        }

        public void OnEnterRemoteControllingStatus(long userId) {
            // Entering the controlling state is reported to listeners as remoteControlStarted.
            InMeetingRemoteControllerImpl.this.notifyControlStarted(userId);
        }

        public void OnGotRemoteControlPrivilege(long userId) {
            // Gaining the privilege is reported to listeners as onUserGetRemoteControlPrivilege.
            InMeetingRemoteControllerImpl.this.notifyControlGranted(userId);
        }
    };

    public InMeetingRemoteControllerImpl() {
        SDKShareUIEventHandler.getInstance().addListener(this.shareListener);
    }

    public void addListener(InMeetingRemoteControlListener l) {
        this.listeners.add(l);
    }

    public void removeListener(InMeetingRemoteControlListener l) {
        this.listeners.remove(l);
    }

    public MobileRTCSDKError grabRemoteControl(long userid) {
        // Each request below follows one pattern: call the helper, log a failure with its code,
        // and return the converted error without retry.
        int ret = ZoomMeetingSDKRemoteCtrlHelper.getInstance().grabRemoteControl(userid);
        if (!SdkResultHelper.isSuccess(ret)) {
            // Unlike the other methods, this log line includes the user id as well as the code.
            LogHelper.logError(TAG, "grabRemoteControl: " + userid + " error: " + ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    public MobileRTCSDKError startRemoteControl(long userid) {
        int ret = ZoomMeetingSDKRemoteCtrlHelper.getInstance().startRemoteControl(userid);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "startRemoteControl: error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    public MobileRTCSDKError remoteControlLongPress(long userId, float x, float y) {
        // The gesture methods pass their coordinates to the helper unchanged.
        int ret = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlLongPress(userId, x, y);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "remoteControlLongPress error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    public MobileRTCSDKError remoteControlDoubleScroll(long userId, float value1, float value2) {
        int ret = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlDoubleScroll(userId, value1, value2);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "remoteControlDoubleScroll error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    public MobileRTCSDKError remoteControlCharInput(long userid, String c) {
        int ret = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlCharInput(userid, c);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "remoteControlCharInput error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    public MobileRTCSDKError remoteControlKeyInput(long userid, MobileRTCRemoteControlInputType inputType) {
        // Only Return has a key code, 1. Every other input type is sent as 0, and a null inputType
        // throws from the switch.
        int remoteControlKeyType = 0;
        switch (inputType) {
            case MobileRTCRemoteControl_Return:
                remoteControlKeyType = 1;
                break;
            default:
                break;
        }
        int ret = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlKeyInput(userid, remoteControlKeyType);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "remoteControlKeyInput error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    public MobileRTCSDKError remoteControlDoubleTap(long userId, float value1, float value2) {
        int ret = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlDoubleTap(userId, value1, value2);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "remoteControlDoubleTap error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    public boolean isRemoteController(long userid) {
        // Returns false without asking the helper when not in a meeting or when there is no share
        // object.
        if (!MeetingStateHelper.isInMeeting() || ZoomMeetingSDKBridgeHelper.getInstance().getShareObj() == null) {
            return false;
        }
        return ZoomMeetingSDKRemoteCtrlHelper.getInstance().isRemoteController(userid);
    }

    public MobileRTCSDKError remoteControlSingleTap(long userId, float value1, float value2) {
        int ret = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlSingleTap(userId, value1, value2);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "remoteControlSingleTap error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    public MobileRTCSDKError remoteControlSingleMove(long userId, float value1, float value2) {
        int ret = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlSingleMove(userId, value1, value2);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.logError(TAG, BundleFactory.concat(ret, "remoteControlSingleMove error: "));
        }
        return SdkResultHelper.toSdkError(ret);
    }

    private void notifyControlGranted(final long userId) {
        // Skipped when the meeting state is unavailable. Otherwise listeners are called later on
        // the main thread, not during the share callback.
        if (!MeetingStateHelper.isStateUnavailable()) {
            MainThreadPoster.getInstance().post(new Runnable() {
                public void run() {
                    // The listeners are read when the runnable runs, not when the callback
                    // arrives. A null array means no listener is called.
                    ListenerArrayProvider[] all = InMeetingRemoteControllerImpl.this.listeners.getAll();
                    if (all != null) {
                        for (ListenerArrayProvider l : all) {
                            ((InMeetingRemoteControlListener) l).onUserGetRemoteControlPrivilege(userId);
                        }
                    }
                }
            });
        }
    }

    private void notifyControlStarted(final long userId) {
        // Same flow as notifyControlGranted, but each listener gets remoteControlStarted.
        if (!MeetingStateHelper.isStateUnavailable()) {
            MainThreadPoster.getInstance().post(new Runnable() {
                public void run() {
                    ListenerArrayProvider[] all = InMeetingRemoteControllerImpl.this.listeners.getAll();
                    if (all != null) {
                        for (ListenerArrayProvider l : all) {
                            ((InMeetingRemoteControlListener) l).remoteControlStarted(userId);
                        }
                    }
                }
            });
        }
    }

    public boolean hasRemoteControlPrivilege(long userid) {
        // Asks the helper directly, without the meeting and share checks that isRemoteController
        // makes.
        return ZoomMeetingSDKRemoteCtrlHelper.getInstance().hasRemoteControlPrivilege(userid);
    }
}
