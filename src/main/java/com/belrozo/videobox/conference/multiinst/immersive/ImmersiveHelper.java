package com.belrozo.videobox.conference.multiinst.immersive;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.meeting.IZmMeetingService;

/** The meeting's immersive view (everyone's video on one shared scene). */
public final class ImmersiveHelper {

    private ImmersiveHelper() {
    }

    /** The meeting shows its gallery in immersive mode, as the meeting service says. */
    public static boolean isImmersiveOn() {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        return meetingService != null && meetingService.isImmersiveModeEnabled();
    }
}
