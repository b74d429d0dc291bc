/*
 * Routes feature events from the meeting SDK's feature observable to an IZmFeatureCallback chosen
 * by the conference instance type each event carries. Only type 1 has a target, the
 * ZmFeatureManagerSink singleton; events for any other type are dropped without a call. Each
 * override resolves the callback first, then forwards its remaining arguments unchanged.
 * registerSink must be called before events are delivered.
 */
package com.belrozo.videobox.compat;

import com.belrozo.videobox.confapp.ZmFeatureManagerSink;
import com.belrozo.videobox.conference.jni.IZmFeatureCallback;

import org.jetbrains.annotations.NotNull;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingDataSink;

public final class FeatureUiCallbackCompat implements MeetingDataSink {
    public static final int ZERO = 0;
    private static final String TAG = "ZmOldFeatureUICallbackCompat";

    /**
     * Single shared instance, registered and unregistered as the same object.
     */
    public static final @NotNull FeatureUiCallbackCompat INSTANCE = new FeatureUiCallbackCompat();

    private FeatureUiCallbackCompat() {
    }

    public final void registerSink() {
        MeetingSdkMgr.INSTANCE.getContainer().getFeatureObservable().observe(this);
    }

    public final void unregisterSink() {
        MeetingSdkMgr.INSTANCE.getContainer().getFeatureObservable().unobserve(this);
    }

    @Override
    public void onMeetingModeChanged(@NotNull ConfInstInfo confInstInfo, int i) {
        // Resolved on every event, so the null check is what drops events for unsupported instance
        // types.
        IZmFeatureCallback callback = getFeatureCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onFeatureDestroying(i);
        }
    }

    @Override
    public void onMeetingFlagChanged(@NotNull ConfInstInfo confInstInfo, boolean flag, int i) {
        IZmFeatureCallback callback = getFeatureCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onFeatureCreated(flag, i);
        }
    }

    @Override
    public void onMeetingStateChanged(@NotNull ConfInstInfo confInstInfo, int i) {
        IZmFeatureCallback callback = getFeatureCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onPrepareFeatureMaterial(i);
        }
    }

    @Override
    public void onMeetingDataReceived(@NotNull ConfInstInfo confInstInfo, @NotNull byte[] bytes, @NotNull byte[] bytes1, @NotNull byte[] bytes2) {
        IZmFeatureCallback callback = getFeatureCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            // The three arrays pass through in order without copying.
            callback.onBeginSwitchFeature(bytes, bytes1, bytes2);
        }
    }

    @Override
    public void onMeetingPayloadReceived(@NotNull ConfInstInfo confInstInfo, @NotNull byte[] bytes, @NotNull byte[] bytes1) {
        IZmFeatureCallback callback = getFeatureCallback(confInstInfo.getConfInstType());
        if (callback != null) {
            callback.onSwitchFeature(bytes, bytes1);
        }
    }

    /**
     * For example, an event with type 1 reaches ZmFeatureManagerSink, while type 5 returns null
     * and no callback runs. Adding a case here is the only way to route another instance type.
     */
    private IZmFeatureCallback getFeatureCallback(int confInstType) {
        switch (confInstType) {
            case 1:
                return ZmFeatureManagerSink.getsInstance();
        }
        return null;
    }

}
