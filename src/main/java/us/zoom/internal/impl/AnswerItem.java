package us.zoom.internal.impl;

import us.zoom.internal.BaseQAItem;
import us.zoom.internal.jni.helper.ZMBQAAnswer;
import us.zoom.sdk.IAnswerItem;

/**
 * An answer or comment to a question of the meeting's Q&A. The question's id is kept apart from
 * the engine's answer, so the controller can still find the question after the answer is released.
 */
public class AnswerItem extends BaseQAItem implements IAnswerItem {

    private final String questionId;
    private ZMBQAAnswer answer;

    public AnswerItem(ZMBQAAnswer answer) {
        super(answer.getAnswerID());
        this.questionId = answer.getQuestionID();
        this.answer = answer;
    }

    @Override
    public String getQuestionID() {
        return questionId;
    }

    /** The question this answer belongs to, the same id as getQuestionID. */
    public String getParentQuestionId() {
        return questionId;
    }

    @Override
    public void release() {
        answer = null;
    }
}
