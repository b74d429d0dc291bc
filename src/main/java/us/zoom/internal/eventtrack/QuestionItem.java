package us.zoom.internal.eventtrack;

import us.zoom.internal.BaseQAItem;
import us.zoom.internal.jni.helper.ZMBQAQuestion;
import us.zoom.sdk.IQAItemInfo;

/**
 * A question of the meeting's Q&A, read from the engine's question until it is released.
 */
public class QuestionItem extends BaseQAItem implements IQAItemInfo {

    private ZMBQAQuestion question;

    public QuestionItem(ZMBQAQuestion question) {
        super(question.getQuestionID());
        this.question = question;
    }

    @Override
    public String getQuestionID() {
        return getId();
    }

    @Override
    public boolean isMarkedAsDismissed() {
        return question != null && question.isMarkedAsDismissed();
    }

    @Override
    public boolean isMarkedAsAnswered() {
        return question != null && question.isMarkedAsAnswered();
    }

    @Override
    public boolean isSenderMyself() {
        return question != null && question.isSenderMyself();
    }

    @Override
    public boolean hasTextAnswers() {
        return question != null && question.hasTextAnswers();
    }

    @Override
    public boolean hasLiveAnswers() {
        return question != null && question.hasLiveAnswers();
    }

    @Override
    public void release() {
        question = null;
    }
}
