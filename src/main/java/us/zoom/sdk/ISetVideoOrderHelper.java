package us.zoom.sdk;

import java.util.List;

public interface ISetVideoOrderHelper {

    List<Long> getVideoOrderList();

    boolean isFollowHostVideoOrderOn();

    boolean isSupportFollowHostVideoOrder();
}
