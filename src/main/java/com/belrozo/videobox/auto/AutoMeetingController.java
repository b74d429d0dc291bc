/*
 * Serves as the car integration's event callback for a meeting, handing out per-feature callbacks
 * and pushing conference user changes to AutoManager. Construction registers the object as an
 * outer listener with ZmConfDefaultCallback. release() unregisters it and releases the audio and
 * share callbacks, so each controller should be released once it is no longer used. Audio and
 * share callbacks need a live activity, while chat and feature callbacks do not.
 */
package com.belrozo.videobox.auto;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.IZmConfCallback;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.zauto.AutoManager;
import com.belrozo.zauto.api.IAutoAudioCallback;
import com.belrozo.zauto.api.IAutoChatCallback;
import com.belrozo.zauto.api.IAutoEventCallback;
import com.belrozo.zauto.api.IAutoFeatureCallback;
import com.belrozo.zauto.api.IAutoShareCallback;

import java.lang.ref.WeakReference;

import us.zoom.uicommon.activity.ZMActivity;

public class AutoMeetingController implements IAutoEventCallback, IZmConfCallback {

    /**
     * Each of these callbacks is created on first request and then cached; release() does not
     * clear them, so later getters return the same objects.
     */
    private IAutoAudioCallback audioControl = null;
    private IAutoFeatureCallback featureControl = null;
    private IAutoShareCallback shareControl = null;
    private IAutoChatCallback chatControl = null;

    private WeakReference<ZMActivity> activityRef = null;

    public AutoMeetingController() {
        ZmConfDefaultCallback.getInstance().registerOuterListener(this);
    }

    @Override
    public IAutoChatCallback getChatCallback() {
        if (chatControl == null) {
            chatControl = new ChatEventCallback();
        }
        return chatControl;
    }

    @Override
    public IAutoShareCallback getShareCallback() {
        // With no live activity this returns null and creation is tried again on the next call.
        // Once created, the callback keeps the activity it was given even if setActivity() later
        // changes this controller's reference.
        if (shareControl == null) {
            ZMActivity activity;
            if (activityRef != null && (activity = activityRef.get()) != null) {
                shareControl = new ShareEventCallback(activityRef.get());
            }
        }
        return shareControl;
    }

    @Override
    public IAutoFeatureCallback getFeatureCallback() {
        if (featureControl == null) {
            featureControl = new CallActionResponseFactory();
        }
        return featureControl;
    }

    @Override
    public IAutoAudioCallback getAudioCallback() {
        // Same rule as getShareCallback(): null until an activity is alive, then cached with that
        // activity.
        if (audioControl == null) {
            ZMActivity activity;
            if (activityRef != null && (activity = activityRef.get()) != null) {
                audioControl = new AudioEventCallback(activityRef.get());
            }
        }
        return audioControl;
    }

    @Override
    public void release() {
        ZmConfDefaultCallback.getInstance().unregisterOuterListener(this);

        // With the reference cleared, both user-event handlers return false from then on.
        activityRef = null;

        if (this.audioControl != null) {
            this.audioControl.release();
        }

        if (this.shareControl != null) {
            this.shareControl.release();
        }
    }

    @Override
    public boolean onUserEvent(int confStatus, int callerInfo, long userId, long userName, int propertyChangedMask) {
        // Without a live activity the event is reported as unhandled and the interface default is
        // not called.
        if (activityRef == null) {
            return false;
        }

        ZMActivity activity = activityRef.get();
        if (activity == null) {
            return false;
        }

        // Caller info 0 or 1 sends the first entry of ConfHelper2.getUserCounts() to AutoManager
        // and consumes the event; other values fall through to the interface default.
        switch (callerInfo) {
            case 0:
            case 1:

                int[] status = ConfHelper2.getUserCounts();

                AutoManager.getInstance(activity.getApplicationContext()).updateCallerState(status[0]);

                return true;
        }
        return IZmConfCallback.super.onUserEvent(confStatus, callerInfo, userId, userName,
                propertyChangedMask);
    }

    @Override
    public boolean onUserStatusChanged(int confStatus, int status, long userId,
            int groupId, boolean value) {
        if (activityRef == null) {
            return false;
        }

        ZMActivity activity = activityRef.get();
        if (activity == null) {
            return false;
        }

        // Statuses 8, 9, 13 and 15 push ZmVideoMultiInstHelper.getStatusText() to AutoManager as
        // the caller name; all others go to the interface default.
        switch (status) {
            case 8:
            case 9:
            case 13:
            case 15:

                String name = ZmVideoMultiInstHelper.getStatusText();

                AutoManager.getInstance(activity.getApplicationContext()).updateCallerName(name);

                return true;
        }
        return IZmConfCallback.super.onUserStatusChanged(confStatus, status, userId, groupId, value);
    }

    public AutoMeetingController(ZMActivity activity) {
        this();
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Replaces only the controller's reference; audio and share callbacks already created keep
     * their own.
     */
    public void setActivity(ZMActivity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
