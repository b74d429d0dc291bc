/*
 * Zero-argument Function0 singleton reporting whether notes entry is enabled, per BusinessUtils.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.utils.BusinessUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZoomNotesCheck extends Lambda implements Function0 {
    public static final ZoomNotesCheck INSTANCE = new ZoomNotesCheck();

    public ZoomNotesCheck() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Each call delegates again; nothing cached.
        return BusinessUtils.isZoomNotesEntryEnabled();
    }
}
