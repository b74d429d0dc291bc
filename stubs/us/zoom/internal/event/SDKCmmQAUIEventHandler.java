/*
 * Stand-in for the native client engine's Q&A sink for the other users' Q&A actions (the engine
 * calls into it from its libraries, which can't be had). It keeps the listeners the code
 * registers; in the conference the engine stand-in runs, this user is the only user, so no other
 * user's question, answer or vote arrives and none of these events is raised.
 */
package us.zoom.internal.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SDKCmmQAUIEventHandler {

    private static final SDKCmmQAUIEventHandler instance = new SDKCmmQAUIEventHandler();

    private final CopyOnWriteArrayList<ICmmQAUIListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKCmmQAUIEventHandler getInstance() {
        return instance;
    }

    /** Starts taking the engine's events. */
    public void initialize() {
        initialized = true;
    }

    /** Stops taking the engine's events; the registered listeners are dropped. */
    public void unInit() {
        initialized = false;
        listeners.clear();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void addListener(ICmmQAUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ICmmQAUIListener listener) {
        listeners.remove(listener);
    }

    public interface ICmmQAUIListener {
        void onRecvQuestions(List<String> questionIds);
        void onRecvAnswers(List<String> answerIds);
        void onUserDeleteQuestion(String questionId);
        void onUserDeleteAnswer(String answerId);
        void onUserDismissQuestion(String questionId);
        void onUserReopenQuestion(String questionId);
        void onUserUpvoteQuestion(String questionId);
        void onUserRevokeUpvoteQuestion(String questionId);
        void onUserStartLiving(String questionId);
        void onUserStopLiving(String questionId);
    }

    /** Takes each event and does nothing with it; listeners override the ones they want. */
    public static class SimpleCmmQAUIListener implements ICmmQAUIListener {
        @Override
        public void onRecvQuestions(List<String> questionIds) {}

        @Override
        public void onRecvAnswers(List<String> answerIds) {}

        @Override
        public void onUserDeleteQuestion(String questionId) {}

        @Override
        public void onUserDeleteAnswer(String answerId) {}

        @Override
        public void onUserDismissQuestion(String questionId) {}

        @Override
        public void onUserReopenQuestion(String questionId) {}

        @Override
        public void onUserUpvoteQuestion(String questionId) {}

        @Override
        public void onUserRevokeUpvoteQuestion(String questionId) {}

        @Override
        public void onUserStartLiving(String questionId) {}

        @Override
        public void onUserStopLiving(String questionId) {}
    }
}
