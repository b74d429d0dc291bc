/*
 * Stand-in for the native client engine's Q&A UI sink (the engine calls into it from its
 * libraries, which can't be had). It keeps the listeners the code registers until the SDK's
 * meeting module is shut down, and passes them the questions, comments and votes this user sends
 * through the engine stand-in's Q&A helper; the stand-in raises none of the other events.
 */
package us.zoom.internal.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SDKQAUIEventHandler {

    private static final SDKQAUIEventHandler instance = new SDKQAUIEventHandler();

    private final CopyOnWriteArrayList<ISDKQAUIListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKQAUIEventHandler getInstance() {
        return instance;
    }

    /** Starts taking the engine's events; the listeners registered from now on get them. */
    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Stops taking the engine's events; the registered listeners are dropped. */
    public void unInit() {
        initialized = false;
        listeners.clear();
    }

    /** Drops what the handler keeps when the SDK's meeting module shuts down: its listeners. */
    public void clearInstance() {
        listeners.clear();
    }

    public void addListener(ISDKQAUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKQAUIListener listener) {
        listeners.remove(listener);
    }

    public void dispatchAddQuestion(String questionId, boolean anonymous) {
        for (ISDKQAUIListener listener : listeners) {
            listener.onAddQuestion(questionId, anonymous);
        }
    }

    public void dispatchAddAnswer(String answerId, boolean anonymous) {
        for (ISDKQAUIListener listener : listeners) {
            listener.onAddAnswer(answerId, anonymous);
        }
    }

    public void dispatchUpvoteQuestion(String questionId, boolean success) {
        for (ISDKQAUIListener listener : listeners) {
            listener.onUpvoteQuestion(questionId, success);
        }
    }

    public void dispatchRevokeUpvoteQuestion(String questionId, boolean success) {
        for (ISDKQAUIListener listener : listeners) {
            listener.onRevokeUpvoteQuestion(questionId, success);
        }
    }

    public interface ISDKQAUIListener {
        void notifyConnectStart();
        void notifyConnectResult(boolean connectOK);
        void onAddQuestion(String questionId, boolean anonymous);
        void onAddAnswer(String answerId, boolean anonymous);
        void onReceiveQuestion(String questionId);
        void onReceiveAnswer(String answerId);
        void onAnswerSenderNameChanged(String answerId, String senderName);
        void onQuestionMarkedAsDismissed(String questionId);
        void onReopenQuestion(String questionId);
        void onRefreshQAUI();
        void onUpvoteQuestion(String questionId, boolean success);
        void onRevokeUpvoteQuestion(String questionId, boolean success);
        void onUserComposing(String questionId);
        void onUserEndComposing(String questionId);
        void onUserLivingReply(String questionId);
        void onUserEndLiving(String questionId);
        void onUserDeleteQuestions(List<String> questionIds);
        void onUserDeleteAnswers(List<String> answerIds);
        void onWebinarAttendeeRaisedHand(long userId);
        void onWebinarAttendeeLowerHand(long userId);
    }

    /** Takes each event and does nothing with it; listeners override the ones they want. */
    public static class SimpleSDKQAUIListener implements ISDKQAUIListener {
        @Override
        public void notifyConnectStart() {}

        @Override
        public void notifyConnectResult(boolean connectOK) {}

        @Override
        public void onAddQuestion(String questionId, boolean anonymous) {}

        @Override
        public void onAddAnswer(String answerId, boolean anonymous) {}

        @Override
        public void onReceiveQuestion(String questionId) {}

        @Override
        public void onReceiveAnswer(String answerId) {}

        @Override
        public void onAnswerSenderNameChanged(String answerId, String senderName) {}

        @Override
        public void onQuestionMarkedAsDismissed(String questionId) {}

        @Override
        public void onReopenQuestion(String questionId) {}

        @Override
        public void onRefreshQAUI() {}

        @Override
        public void onUpvoteQuestion(String questionId, boolean success) {}

        @Override
        public void onRevokeUpvoteQuestion(String questionId, boolean success) {}

        @Override
        public void onUserComposing(String questionId) {}

        @Override
        public void onUserEndComposing(String questionId) {}

        @Override
        public void onUserLivingReply(String questionId) {}

        @Override
        public void onUserEndLiving(String questionId) {}

        @Override
        public void onUserDeleteQuestions(List<String> questionIds) {}

        @Override
        public void onUserDeleteAnswers(List<String> answerIds) {}

        @Override
        public void onWebinarAttendeeRaisedHand(long userId) {}

        @Override
        public void onWebinarAttendeeLowerHand(long userId) {}
    }
}
