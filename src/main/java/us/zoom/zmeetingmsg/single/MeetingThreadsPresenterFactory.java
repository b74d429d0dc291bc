package us.zoom.zmeetingmsg.single;

import android.content.Context;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.view.mm.thread.MeetingThreadBodyPresenter;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;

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

    /** The meeting's presenter: it draws updates on its refresh tick and follows the meeting's users. */
    @Override
    @SuppressWarnings("unchecked")
    protected ThreadsBodyPresenter<ThreadsBodyView> newPresenter(Context context, ThreadsAdapter host, SessionModel session) {
        return (ThreadsBodyPresenter<ThreadsBodyView>) (ThreadsBodyPresenter<?>) new MeetingThreadBodyPresenter(context, host, session);
    }
}
