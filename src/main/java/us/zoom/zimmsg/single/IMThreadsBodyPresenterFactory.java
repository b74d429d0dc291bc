package us.zoom.zimmsg.single;

import android.content.Context;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.thread.ReadReceiptPresenter;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;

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

    /** The team chat's presenter: it shows the read receipt of the user's last message. */
    @Override
    @SuppressWarnings("unchecked")
    protected ThreadsBodyPresenter<ThreadsBodyView> newPresenter(Context context, ThreadsAdapter host, SessionModel session) {
        return (ThreadsBodyPresenter<ThreadsBodyView>) (ThreadsBodyPresenter<?>) new ReadReceiptPresenter(context, host, session);
    }
}
