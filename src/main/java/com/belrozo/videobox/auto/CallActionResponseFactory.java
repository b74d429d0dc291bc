package com.belrozo.videobox.auto;

import com.belrozo.zauto.api.IAutoFeatureCallback;

/** The meeting's call actions as the older car-mode controller answers them (see AutoMeetingController.getFeatureCallback). */
public class CallActionResponseFactory implements IAutoFeatureCallback {
}
