package us.zoom.sdk;

import java.util.List;

public interface IBOMeeting {

    String getBoId();

    String getBoName();

    List<String> getBoUserList();

    BOCtrlUserStatus getBOUserStatus(String userId);
}
