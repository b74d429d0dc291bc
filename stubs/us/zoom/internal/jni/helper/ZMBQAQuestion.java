/*
 * Stand-in for the native client engine's Q&A question (JNI; the engine can't be had): the
 * question as the Q&A helper keeps it, with its sender, time, answers and state.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.List;

public class ZMBQAQuestion {

    private final String questionId;
    private final String text;
    private final boolean senderMyself;
    private final boolean anonymous;
    private final long senderId;
    private final long timeStamp;
    final List<String> answerIds = new ArrayList<>();
    boolean dismissed;
    boolean living;
    /** The user answering the question live (the moderator who started), or 0. */
    long livingUserId;
    boolean upvotedByMe;

    ZMBQAQuestion(String questionId, String text, boolean senderMyself, boolean anonymous, long senderId, long timeStamp) {
        this.questionId = questionId;
        this.text = text;
        this.senderMyself = senderMyself;
        this.anonymous = anonymous;
        this.senderId = senderId;
        this.timeStamp = timeStamp;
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

    public boolean isAnonymous() {
        return anonymous;
    }

    /** The node id of the user who asked. */
    public long getSenderId() {
        return senderId;
    }

    /** When the question was asked, in milliseconds. */
    public long getTimeStamp() {
        return timeStamp;
    }

    /** The votes the question has: only this device's user votes here, so 1 with this user's vote, else 0. */
    public int getUpvoteNum() {
        return upvotedByMe ? 1 : 0;
    }

    public boolean isUpvotedByMe() {
        return upvotedByMe;
    }

    /** The ids of the question's answers and comments, oldest first. */
    public List<String> getAnswerIds() {
        return new ArrayList<>(answerIds);
    }

    /** The node id of the user answering the question live, or 0 when no one is. */
    public long getLivingUserId() {
        return living ? livingUserId : 0;
    }

    /** The node ids of the users typing an answer: the engine reports other devices' typing; here none. */
    public List<Long> getTypingUserIds() {
        return new ArrayList<>();
    }
}
