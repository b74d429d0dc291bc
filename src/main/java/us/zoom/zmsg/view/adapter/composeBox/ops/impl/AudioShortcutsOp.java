/*
 * Builds an audio-meeting shortcut control by passing the messenger instance and navigation
 * context to its superclass. It also keeps its own references to both and adds no behavior.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

public final class AudioShortcutsOp extends AudioMeetingShortcutsControl {
    public static final int DEFAULT_SIZE = 8;

    private final MessengerInstance msgApp;
    private final NavContext navigation;

    public AudioShortcutsOp(MessengerInstance messengerInstance, NavContext navContext) {
        super(messengerInstance, navContext);
        this.msgApp = messengerInstance;
        this.navigation = navContext;
    }
}
