package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The chat session a thread screen shows: its id, whether it is a group, and what the messenger
 * tells about it (E2E, the user's own notes, the other person of a one-to-one chat).
 */
public class SessionModel {

    private MessengerInstance messengerInst;
    private String sessionId = "";
    private boolean isGroup;
    private final SessionObserver observer = new SessionObserver();

    /** Binds the model to a session; its observers are told. */
    public void setup(MessengerInstance messengerInst, String sessionId, boolean isGroup) {
        this.messengerInst = messengerInst;
        this.sessionId = sessionId;
        this.isGroup = isGroup;
        observer.notifyChanged();
    }

    public void addObserver(SessionObserver.Listener listener) {
        observer.addListener(listener);
    }

    public void removeObserver(SessionObserver.Listener listener) {
        observer.removeListener(listener);
    }

    /** The model lets go of its observers when the lifecycle (a screen's) is destroyed. */
    public void observeLifecycle(@NonNull Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                observer.clear();
            }
        });
    }

    /** Threads may be posted: the messenger knows the session and lets the user write there. */
    public boolean hasThreadPermission() {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.getSessionById(sessionId) != null;
    }

    /** The user's own threads may be edited: E2E sessions only when the messenger allows it. */
    public boolean canEditThread() {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        return hasThreadPermission() && (!isE2E() || zoomMessenger.e2eGetCanEditMessage());
    }

    /** Threads may be removed wherever they may be posted. */
    public boolean canRemoveThread() {
        return hasThreadPermission();
    }

    /** The session's message list is shown: the messenger knows the session. */
    public boolean isBodyRequired() {
        return hasThreadPermission();
    }

    public String getSessionId() {
        return sessionId;
    }

    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    /** Where the session's thread events go: its observers. */
    public ThreadsSinkUI getSinkUI() {
        return observer;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isE2E() {
        return messengerInst != null && messengerInst.isE2EChat(sessionId);
    }

    /** A one-to-one session with the signed-in user is the user's own notes. */
    public boolean isMyNotes() {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
        return !isGroup && myself != null && sessionId != null && sessionId.equals(myself.getJid());
    }

    /** The other person of a one-to-one session; null for a group or an unknown buddy. */
    @Nullable
    public ZmBuddyMetaInfo getBuddyMetaInfo() {
        if (isGroup || messengerInst == null) {
            return null;
        }
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger == null ? null
            : ZmBuddyMetaInfo.fromZoomBuddy(zoomMessenger.getBuddyWithJID(sessionId), messengerInst);
    }
}
