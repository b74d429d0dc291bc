/*
 * Zero-argument Function0 singleton reporting whether the cloud whiteboard is enabled on this
 * device, via BusinessUtils.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.utils.BusinessUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CloudWhiteboardDeviceCheck extends Lambda implements Function0 {
    public static final CloudWhiteboardDeviceCheck INSTANCE = new CloudWhiteboardDeviceCheck();

    public CloudWhiteboardDeviceCheck() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Differs from CloudWhiteboardCheck only in calling the on-device variant.
        return BusinessUtils.isCloudWhiteboardEnabledOnDevice();
    }
}
