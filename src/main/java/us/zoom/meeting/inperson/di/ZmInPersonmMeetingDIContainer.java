/*
 * Holds one lazily built ZmPersonalMeetingPageController. The first getCtrl call constructs it
 * from the app context and the meeting info accessor, and later calls return the same instance.
 */
package us.zoom.meeting.inperson.di;

import kotlin.Lazy;
import kotlin.LazyKt;

import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController;

public final class ZmInPersonmMeetingDIContainer {
    private final Lazy ctrl$delegate = LazyKt.lazy(ZmInPersonmMeetingDIContainer$ctrl$2.INSTANCE);
    public static final int STABILITY = 8;

    public final ZmPersonalMeetingPageController getCtrl() {
        return (ZmPersonalMeetingPageController) this.ctrl$delegate.getValue();
    }
}
