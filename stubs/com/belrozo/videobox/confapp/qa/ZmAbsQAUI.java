/*
 * Stand-in for the native conference engine's Q&A event sink base (JNI; the engine can't be had). The
 * engine reports Q&A and attendee events to the sink, which hands them to the listeners added here.
 */
package com.belrozo.videobox.confapp.qa;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ZmAbsQAUI {

    /** Hears the Q&A and attendee events the engine reports. */
    public interface IZoomQAUIListener {
        void onWebinarAttendeeRaisedHand(long userId);

        void onWebinarAttendeeLowerHand(long userId);

        void onUserListUpdated();

        void OnUserAttentionStatusChanged(int userId, boolean attentionOn);
    }

    /** A listener that ignores every event; subclasses override the events they hear. */
    public static class SimpleZoomQAUIListener implements IZoomQAUIListener {
        @Override
        public void onWebinarAttendeeRaisedHand(long userId) {
        }

        @Override
        public void onWebinarAttendeeLowerHand(long userId) {
        }

        @Override
        public void onUserListUpdated() {
        }

        @Override
        public void OnUserAttentionStatusChanged(int userId, boolean attentionOn) {
        }
    }

    private final List<IZoomQAUIListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(@Nullable IZoomQAUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable IZoomQAUIListener listener) {
        listeners.remove(listener);
    }

    /** An attendee raised a hand: each listener hears it. */
    public void onWebinarAttendeeRaisedHand(long userId) {
        for (IZoomQAUIListener listener : listeners) {
            listener.onWebinarAttendeeRaisedHand(userId);
        }
    }

    /** An attendee lowered a hand: each listener hears it. */
    public void onWebinarAttendeeLowerHand(long userId) {
        for (IZoomQAUIListener listener : listeners) {
            listener.onWebinarAttendeeLowerHand(userId);
        }
    }

    /** The Q&A user list changed: each listener hears it. */
    public void onUserListUpdated() {
        for (IZoomQAUIListener listener : listeners) {
            listener.onUserListUpdated();
        }
    }

    /* The engine's other Q&A events: no listener here hears them. */
    public void notifyConnectStart() {}
    public void notifyConnectResult(boolean success) {}
    public void onRefreshQAUI() {}
    public void onAttendeeUserListUpdated() {}
    public void onChattedAttendeeUpdated(long userId) {}
    public void onAttendeeAudioUnencryptedStatusChanged(long userId, boolean allowed) {}
    public void onWebinarAttendeeCompanionModeChanged(long userId, boolean inCompanionMode) {}
    public void onWebinarAttendeeGuestStatusChanged(long userId, boolean isGuest) {}
    public void onAddQuestion(String questionId, boolean success) {}
    public void onAddAnswer(String answerId, boolean success) {}
    public void onReceiveQuestion(String questionId) {}
    public void onReceiveAnswer(String answerId) {}
    public void onAnswerSenderNameChanged(String senderJid, String questionId) {}
    public void onQuestionMarkedAsAnswered(String questionId) {}
    public void onQuestionMarkedAsDismissed(String questionId) {}
    public void onReopenQuestion(String questionId) {}
    public void onUpvoteQuestion(String questionId, boolean orderChanged) {}
    public void onRevokeUpvoteQuestion(String questionId, boolean orderChanged) {}
    public void onUserDeleteAnswers(List<String> answerIds) {}
    public void onUserDeleteQuestions(List<String> questionIds) {}
    public void onUserComposing(String questionId) {}
    public void onUserEndComposing(String questionId) {}
    public void onUserLivingReply(String questionId) {}
    public void onUserEndLiving(String questionId) {}
}
