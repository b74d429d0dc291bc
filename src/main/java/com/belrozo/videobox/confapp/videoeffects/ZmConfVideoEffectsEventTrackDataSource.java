/*
 * Reports video effects clicks to the app's tracking helper: each method logs its call, sends one
 * fixed event with empty string arguments, and returns true.
 */
package com.belrozo.videobox.confapp.videoeffects;

import com.belrozo.videobox.util.TrackingHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.videoeffects.api.IVideoEffectsEventTrackDataSource;

public class ZmConfVideoEffectsEventTrackDataSource implements IVideoEffectsEventTrackDataSource {
    private static final String TAG = "ZmConfVideoEffectsEventTrackDataSource";

    @Override
    public boolean trackClickTakePicture() {
        LogHelper.log(TAG, "trackClickTakePicture called", new Object[0]);
        TrackingHelper.getInstance().trackEvent(91, 414, 108, 120, "", "");
        return true;
    }

    @Override
    public boolean trackClickSelectImage() {
        LogHelper.log(TAG, "trackClickSelectImage called", new Object[0]);
        TrackingHelper.getInstance().trackEvent(91, 415, 108, 120, "", "");
        return true;
    }

    @Override
    public boolean trackClickBuildMyself() {
        LogHelper.log(TAG, "trackClickBuildMyself called", new Object[0]);
        TrackingHelper.getInstance().trackEvent(91, 416, 108, 120, "", "");
        return true;
    }

    @Override
    public boolean trackClickAvatarTab() {
        LogHelper.log(TAG, "trackClickAvatarTab called", new Object[0]);
        // Unlike the other four actions, the avatar tab event uses 92 and 109 in place of 91 and
        // 108.
        TrackingHelper.getInstance().trackEvent(92, 417, 109, 120, "", "");
        return true;
    }

    @Override
    public boolean trackClickApplyAvatar() {
        LogHelper.log(TAG, "trackClickApplyAvatar called", new Object[0]);
        TrackingHelper.getInstance().trackEvent(91, 413, 108, 120, "", "");
        return true;
    }
}
