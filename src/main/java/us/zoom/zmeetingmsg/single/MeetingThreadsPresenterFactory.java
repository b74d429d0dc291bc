package us.zoom.zmeetingmsg.single;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The thread presenters of a meeting's chat screen, read from the meeting's messenger.
 */
public class MeetingThreadsPresenterFactory extends ThreadsBodyPresenterFactory {

    public MeetingThreadsPresenterFactory(String sessionId) {
        super(sessionId);
    }

    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
