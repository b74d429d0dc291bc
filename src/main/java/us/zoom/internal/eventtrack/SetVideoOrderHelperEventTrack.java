/*
 * Wraps the video order helper so that reading the order list and the two follow-host checks are
 * answered by SetVideoOrderHelperImpl and then recorded through ListUtils.trackApiCall under
 * ISetVideoOrderHelper.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.internal.impl.SetVideoOrderHelperImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

public class SetVideoOrderHelperEventTrack extends SetVideoOrderHelperImpl {

    private final static String HELPER_NAME = "ISetVideoOrderHelper";

    @Override
    public List<Long> getVideoOrderList() {
        // The list is returned as the superclass produced it; only the method name goes into the
        // record, not its contents.
        List<Long> videoOrderList = super.getVideoOrderList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), HELPER_NAME, "getVideoOrderList");
        return videoOrderList;
    }

    @Override
    public boolean isFollowHostVideoOrderOn() {
        boolean followHostVideoOrderOn = super.isFollowHostVideoOrderOn();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), HELPER_NAME, "isFollowHostVideoOrderOn");
        return followHostVideoOrderOn;
    }

    @Override
    public boolean isSupportFollowHostVideoOrder() {
        boolean supportFollowHostVideoOrder = super.isSupportFollowHostVideoOrder();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), HELPER_NAME, "isSupportFollowHostVideoOrder");
        return supportFollowHostVideoOrder;
    }
}
