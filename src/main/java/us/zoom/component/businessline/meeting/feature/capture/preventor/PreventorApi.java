/*
 * Answers the capture preventor's queries by reading meeting utility state on every call, with
 * nothing cached between calls.
 */
package us.zoom.component.businessline.meeting.feature.capture.preventor;

import us.zoom.component.businessline.meeting.utils.MeetingFeatureUtils;
import us.zoom.component.businessline.meeting.utils.ZmShareUtils;
import us.zoom.uicommon.capture.preventor.api.CapturePreventorApi;

public final class PreventorApi implements CapturePreventorApi {
    @Override
    public boolean isScreenSharing() {
        return MeetingFeatureUtils.INSTANCE.isApiFlagSet();
    }

    @Override
    public boolean isCapturePrevented() {
        // Capture counts as prevented exactly when isSessionActive returns false.
        return !MeetingFeatureUtils.INSTANCE.isSessionActive();
    }

    @Override
    public boolean isEnabled() {
        return ZmShareUtils.INSTANCE.isShareOutSupported();
    }
}
