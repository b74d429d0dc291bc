/*
 * Relays the raise-hand universal-UI readiness event from the meeting SDK to the gallery data
 * cache. Once startObserving registers the single INSTANCE, each onUiReady call asks
 * ZmGalleryDataCache to treat that conference-instance type's gallery data as changed;
 * stopObserving unregisters the same object.
 */
package com.belrozo.videobox.compat;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;

import org.jetbrains.annotations.NotNull;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiSimpleSink;

public final class RaiseHandUICallbackCompat  implements UuiSimpleSink {
    private static final String TAG = "ZmOldRaiseHandUniversalUICallbackCompat";
    public static final int DEFAULT_VALUE = 0;
    @NotNull
    public static final RaiseHandUICallbackCompat INSTANCE = new RaiseHandUICallbackCompat();

    private RaiseHandUICallbackCompat() {
    }

    public final void startObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getRaiseHandUuiObservable().observe(this);
    }

    public final void stopObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getRaiseHandUuiObservable().unobserve(this);
    }

    @Override
    public void onUiReady(@NotNull ConfInstInfo confInstInfo) {
        // Only the type is passed on, and no type is filtered out here.
        ZmGalleryDataCache.getInstance().onGalleryDataChanged(confInstInfo.getConfInstType());
    }

}
