package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The thread presenters of a Team Chat screen, read from the Team Chat messenger.
 */
public class IMThreadsBodyPresenterFactory extends ThreadsBodyPresenterFactory {

    public IMThreadsBodyPresenterFactory(String sessionId) {
        super(sessionId);
    }

    @Override
    protected MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
