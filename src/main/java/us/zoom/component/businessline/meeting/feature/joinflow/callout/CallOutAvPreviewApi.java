package us.zoom.component.businessline.meeting.feature.joinflow.callout;

import kotlin.NotImplementedError;

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback;

/**
 * Every callback here throws NotImplementedError and none returns, so a flow that reaches these methods ends in
 * that exception.
 */
public final class CallOutAvPreviewApi
implements AVPreviewCallback {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void userConfirmAudioType(int audioType) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public boolean userPresetAudioStatus(boolean enabled) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public boolean userPresetVideoStatus(boolean enabled) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }
}
