package us.zoom.sdk;

public interface IQAItemInfo {

    boolean isMarkedAsDismissed();

    boolean isMarkedAsAnswered();

    boolean isSenderMyself();

    boolean hasTextAnswers();

    boolean hasLiveAnswers();

    String getQuestionID();
}
