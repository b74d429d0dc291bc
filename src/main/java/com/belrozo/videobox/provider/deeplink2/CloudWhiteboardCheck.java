/*
 * Zero-argument Function0 singleton reporting whether the cloud whiteboard is enabled, read from
 * BusinessUtils each time.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.utils.BusinessUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CloudWhiteboardCheck extends Lambda implements Function0 {
    public static final CloudWhiteboardCheck INSTANCE = new CloudWhiteboardCheck();

    public CloudWhiteboardCheck() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // This is the account-level check; a separate class asks the device-level one.
        return BusinessUtils.isCloudWhiteboardEnabled();
    }
}
