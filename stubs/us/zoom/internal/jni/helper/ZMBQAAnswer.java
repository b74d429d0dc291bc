/*
 * Stand-in for the native client engine's Q&A answer (JNI; the engine can't be had): an answer or
 * comment to a question, as the Q&A helper keeps it.
 */
package us.zoom.internal.jni.helper;

public class ZMBQAAnswer {

    private final String answerId;
    private final String questionId;
    private final String text;
    private final boolean senderMyself;

    ZMBQAAnswer(String answerId, String questionId, String text, boolean senderMyself) {
        this.answerId = answerId;
        this.questionId = questionId;
        this.text = text;
        this.senderMyself = senderMyself;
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
}
