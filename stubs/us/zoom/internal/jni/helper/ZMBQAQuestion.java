/*
 * Stand-in for the native client engine's Q&A question (JNI; the engine can't be had): the
 * question as the Q&A helper keeps it, with its answers and state.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.List;

public class ZMBQAQuestion {

    private final String questionId;
    private final String text;
    private final boolean senderMyself;
    private final boolean anonymous;
    final List<String> answerIds = new ArrayList<>();
    boolean dismissed;
    boolean living;
    boolean upvotedByMe;

    ZMBQAQuestion(String questionId, String text, boolean senderMyself, boolean anonymous) {
        this.questionId = questionId;
        this.text = text;
        this.senderMyself = senderMyself;
        this.anonymous = anonymous;
    }

    public String getQuestionID() {
        return questionId;
    }

    public String getText() {
        return text;
    }

    public boolean isSenderMyself() {
        return senderMyself;
    }

    public boolean isMarkedAsDismissed() {
        return dismissed;
    }

    /** A question counts as answered once it has an answer, written or live. */
    public boolean isMarkedAsAnswered() {
        return hasTextAnswers() || hasLiveAnswers();
    }

    public boolean hasTextAnswers() {
        return !answerIds.isEmpty();
    }

    public boolean hasLiveAnswers() {
        return living;
    }

}
