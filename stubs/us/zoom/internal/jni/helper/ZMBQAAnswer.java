/*
 * Stand-in for the native client engine's Q&A answer (JNI; the engine can't be had): an answer or
 * comment to a question, as the Q&A helper keeps it, with its sender and time.
 */
package us.zoom.internal.jni.helper;

public class ZMBQAAnswer {

    private final String answerId;
    private final String questionId;
    private final String text;
    private final boolean senderMyself;
    private final long senderId;
    private final long timeStamp;
    private final boolean privateAnswer;
    private final boolean comment;

    ZMBQAAnswer(String answerId, String questionId, String text, boolean senderMyself, long senderId, long timeStamp,
            boolean privateAnswer, boolean comment) {
        this.answerId = answerId;
        this.questionId = questionId;
        this.text = text;
        this.senderMyself = senderMyself;
        this.senderId = senderId;
        this.timeStamp = timeStamp;
        this.privateAnswer = privateAnswer;
        this.comment = comment;
    }

    public String getAnswerID() {
        return answerId;
    }

    public String getQuestionID() {
        return questionId;
    }

    public boolean isSenderMyself() {
        return senderMyself;
    }

    public String getText() {
        return text;
    }

    /** The node id of the user who answered. */
    public long getSenderId() {
        return senderId;
    }

    /** When the answer was sent, in milliseconds. */
    public long getTimeStamp() {
        return timeStamp;
    }

    /** The answer goes to the asker only. */
    public boolean isPrivate() {
        return privateAnswer;
    }

    /** A participant's comment on the question rather than a moderator's answer. */
    public boolean isComment() {
        return comment;
    }
}
