package us.zoom.sdk;

public interface IPollingAnswerItem {

    String getPollingID();

    String getPollingQuestionID();

    String getPollingSubQuestionID();

    String getPollingAnswerID();

    String getPollingAnswerName();
}
