package us.zoom.sdk;

public interface IAnswerItem {

    String getQuestionID();
}
