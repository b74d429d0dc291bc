/*
 * Implements CallInApi by handing out a CallInAvPreviewApi as the AV preview data source; the
 * injected SDK is kept in a field.
 */
package com.belrozo.videobox.confapp.joinflow.callIn;

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback;
import us.zoom.component.features.joinflow.callin.api.CallInApi;
import us.zoom.component.businessline.meeting.feature.joinflow.callin.CallInAvPreviewApi;
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi;

public final class ZmCallInApiImplOld implements CallInApi {
    public static final int $stable = 8;
    private final MeetingSdkApi sdk;

    public ZmCallInApiImplOld(MeetingSdkApi meetingSdkApi) {
        this.sdk = meetingSdkApi;
    }

    @Override
    public AVPreviewCallback getAvPreviewDataSource() {
        // Each call builds a new CallInAvPreviewApi, so callers that need one shared source must
        // keep the returned object.
        return new CallInAvPreviewApi();
    }
}
