package us.zoom.sdk;

import java.util.List;

public interface IPollingQuestionItem {

    String getPollingID();

    String getPollingQuestionID();

    String getPollingQuestionName();

    List<IPollingAnswerItem> getPollingAnswerItemList();
}
