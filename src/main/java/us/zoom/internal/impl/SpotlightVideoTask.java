/*
 * Reads the current spotlighted video user list when the task runs and pushes it to every
 * in-meeting UI listener, so listeners see the list as of run time rather than as of task
 * creation.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.sdk.InMeetingServiceListener;

class SpotlightVideoTask implements Runnable {
    final MeetingEventListener listener;

    public SpotlightVideoTask(MeetingEventListener eventHandler) {
        this.listener = eventHandler;
    }

    @Override
    public void run() {
        List<Long> spotLightedVideoUserList = ZoomMeetingSDKVideoHelper.getInstance().getSpotlightedVideoUserList();
        // A failed lookup is logged as an error and no listener is notified.
        if (spotLightedVideoUserList == null) {
            LogHelper.error(InMeetingServiceImpl.getTag(this.listener.service), "getSpotLightedVideoUserList fail");
            return;
        }
        ListenerArrayProvider[] listeners = InMeetingServiceImpl.getConfUiListenerProvider(this.listener.service).getAll();
        // Every listener receives the same list object.
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onSpotlightVideoChanged(spotLightedVideoUserList);
            }
        }
    }
}
