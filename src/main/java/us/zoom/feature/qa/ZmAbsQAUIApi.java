package us.zoom.feature.qa;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Q&A event sink's listeners: the Q&A lists add a listener while they show and hear when a
 * question's or answer's sender changes (a new name, a new status). The engine reports such a
 * change to the sink, which tells each listener.
 */
public abstract class ZmAbsQAUIApi {

    /** Hears the Q&A's user changes. */
    public interface IQAUIListener {
        /** The user's details changed (value: what changed). */
        void onUserUpdated(ConfAppProtos.QAUserInfo userInfo, String value);

        /** The user's status in the meeting changed (value: the new status). */
        void onUserStatusChanged(ConfAppProtos.QAUserInfo userInfo, String value);
    }

    /** A listener that ignores every event; a list overrides those it acts on. */
    public static class SimpleQAUIListener implements IQAUIListener {
        @Override
        public void onUserUpdated(ConfAppProtos.QAUserInfo userInfo, String value) {
        }

        @Override
        public void onUserStatusChanged(ConfAppProtos.QAUserInfo userInfo, String value) {
        }
    }

    private final CopyOnWriteArrayList<IQAUIListener> listeners = new CopyOnWriteArrayList<>();

    /** Adds the listener; one already added is not added twice. */
    public void addListener(@NonNull IQAUIListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(@NonNull IQAUIListener listener) {
        listeners.remove(listener);
    }

    /** A user's details changed (value: what changed, as the new name): each listener hears it. */
    public void onUserUpdated(ConfAppProtos.QAUserInfo userInfo, String value) {
        for (IQAUIListener listener : listeners) {
            listener.onUserUpdated(userInfo, value);
        }
    }
}
