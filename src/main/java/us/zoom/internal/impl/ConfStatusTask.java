/*
 * Handles a two-argument conference status change: a few status types trigger extra work first,
 * then every type goes to the general meeting event sink.
 */
package us.zoom.internal.impl;

import us.zoom.internal.helper.SDKConfStatusHelper;

class ConfStatusTask implements Runnable {
    final long id;
    final int type;
    final MeetingUiListener listener;

    public ConfStatusTask(MeetingUiListener eventHandler, int type, long id) {
        this.listener = eventHandler;
        this.type = type;
        this.id = id;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 45:
                // For type 45 the status helper is activated only when id is 1; any other id adds
                // nothing.
                if (this.id == 1) {
                    SDKConfStatusHelper.getInstance().onStatusActivated();
                    break;
                }
                break;
            case 124:
                InMeetingServiceImpl.sinkBotAuthorizerChanged(this.listener.meetingService, this.id);
                break;
        }
        // Runs after the switch for every type, so 45 and 124 get both their special handling and
        // the general event.
        InMeetingServiceImpl.sinkMeetingEvent(this.type, this.id, this.listener.meetingService);
    }
}
