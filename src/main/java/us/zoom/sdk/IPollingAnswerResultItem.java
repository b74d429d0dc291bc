package us.zoom.sdk;

public interface IPollingAnswerResultItem {

    String getPollingID();

    String getPollingQuestionID();

    String getPollingAnswerID();

    String getPollingAnswerName();

    /** How many users chose this answer. */
    int getSelectedCount();
}
