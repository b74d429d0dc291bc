/*
 * Implements CallOutApi by handing out a CallOutAvPreviewApi as the AV preview data source; the
 * injected SDK is kept in a field.
 */
package com.belrozo.videobox.confapp.joinflow.callout;

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback;
import us.zoom.component.features.joinflow.callout.api.CallOutApi;
import us.zoom.component.businessline.meeting.feature.joinflow.callout.CallOutAvPreviewApi;
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi;

public final class ZmCallOutApiImplOld implements CallOutApi {
    public static final int $stable = 8;
    private final MeetingSdkApi sdk;

    public ZmCallOutApiImplOld(MeetingSdkApi meetingSdkApi) {
        this.sdk = meetingSdkApi;
    }

    @Override
    public AVPreviewCallback getAvPreviewDataSource() {
        // Each call builds a new CallOutAvPreviewApi, so callers that need one shared source must
        // keep the returned object.
        return new CallOutAvPreviewApi();
    }
}
