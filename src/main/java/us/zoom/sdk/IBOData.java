package us.zoom.sdk;

import java.util.List;

public interface IBOData {

    void setEvent(IBODataEvent event);

    List<String> getBOMeetingIDList();

    IBOMeeting getBOMeetingByID(String boId);

    String getBOUserName(String userId);

    String getCurrentBoName();

    List<String> getUnassginedUserList();

    boolean isBOUserMyself(String userId);
}
