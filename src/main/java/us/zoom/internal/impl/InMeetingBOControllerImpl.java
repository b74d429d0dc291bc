package us.zoom.internal.impl;

import us.zoom.sdk.InMeetingBOController;

/**
 * The meeting's breakout room controller. The app calls nothing on it, and it keeps no state
 * across meetings, so the per-meeting reset has nothing to clear.
 */
public class InMeetingBOControllerImpl implements InMeetingBOController {

    public void reset() {
    }
}
