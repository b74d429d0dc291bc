package us.zoom.zmsg.chat;

import android.content.Context;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.HashMap;
import java.util.Map;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;

/**
 * Makes and keeps the thread presenters of one thread screen, one per session it shows (a
 * meeting's chat shows its main chat and its subgroup chats in one screen). Each messaging context
 * supplies its messenger.
 */
public abstract class ThreadsBodyPresenterFactory {

    private final String sessionId;
    private final Map<String, ThreadsBodyPresenter<ThreadsBodyView>> presenters = new HashMap<>();

    protected ThreadsBodyPresenterFactory(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The session the screen opened with. */
    public String getSessionId() {
        return sessionId;
    }

    /** The messenger the presenters read their sessions from. */
    protected abstract MessengerInstance getMessengerInst();

    public boolean hasPresenter(String id) {
        return presenters.containsKey(id);
    }

    /** The presenter made for this session, or null when none was made yet. */
    @SuppressWarnings("unchecked")
    public <V extends ThreadsBodyView> ThreadsBodyPresenter<V> getPresenter(String id) {
        return (ThreadsBodyPresenter<V>) (ThreadsBodyPresenter<?>) presenters.get(id);
    }

    /** Draws every kept list again: what a message shows has changed. */
    private void refreshAll() {
        for (ThreadsBodyPresenter<ThreadsBodyView> presenter : presenters.values()) {
            presenter.refreshUI();
        }
    }

    /** A whiteboard's preview arrived: the messages that link it show it. */
    public void onWhiteboardPreviewInfo(ZMsgProtos.WhiteboardPreviewInfo info, int result) {
        refreshAll();
    }

    /** A message's file was downloaded: its message shows it. */
    public void onFileDownloaded(String requestId, String webFileId, int result) {
        refreshAll();
    }

    /** A link preview's icon was downloaded. */
    public void onDownloadFavicon(int result, String requestId) {
        refreshAll();
    }

    /** A chat app's command got its result: the message that sent it shows the new state. */
    public void onAddonCommandResult(String requestId, boolean success) {
        refreshAll();
    }

    /** A message's image was downloaded. */
    public void onDownloadImage(int result, String requestId) {
        refreshAll();
    }

    /**
     * The presenter of this session (made on first use, kept afterwards), with the host attached;
     * the other kept presenters stay as they are.
     */
    public ThreadsBodyPresenter<? extends ThreadsBodyView> createPresenter(Context context, ThreadsAdapter host,
            SessionModel sessionModel, String id) {
        ThreadsBodyPresenter<ThreadsBodyView> presenter = presenters.get(id);
        if (presenter == null) {
            // The screen's model where it is this session's, else one of the session's own.
            SessionModel session = sessionModel;
            if (session == null || !id.equals(session.getSessionId())) {
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                session = new SessionModel();
                session.setup(getMessengerInst(), id, zoomMessenger != null && zoomMessenger.getGroupById(id) != null);
            }
            presenter = newPresenter(context, host, session);
            presenters.put(id, presenter);
        }
        presenter.attachView(host);
        return presenter;
    }

    /** A new presenter of the session: the plain one unless the messaging context has its own. */
    @SuppressWarnings("unchecked")
    protected ThreadsBodyPresenter<ThreadsBodyView> newPresenter(Context context, ThreadsAdapter host, SessionModel session) {
        return new ThreadsBodyPresenter<>(context, host, session);
    }
}
