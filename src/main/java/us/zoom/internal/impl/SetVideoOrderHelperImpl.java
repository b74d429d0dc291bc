package us.zoom.internal.impl;

import java.util.List;

import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper;
import us.zoom.sdk.ISetVideoOrderHelper;

/**
 * Reads the order of the meeting's videos, and whether it follows the host's order, from the
 * native video helper.
 */
public class SetVideoOrderHelperImpl implements ISetVideoOrderHelper {

    @Override
    public List<Long> getVideoOrderList() {
        return ZoomMeetingSDKVideoHelper.getInstance().getVideoOrderList();
    }

    @Override
    public boolean isFollowHostVideoOrderOn() {
        return ZoomMeetingSDKVideoHelper.getInstance().isFollowHostVideoOrderOn();
    }

    @Override
    public boolean isSupportFollowHostVideoOrder() {
        return ZoomMeetingSDKVideoHelper.getInstance().isSupportFollowHostVideoOrder();
    }
}
