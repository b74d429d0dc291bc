/*
 * Zero-argument Function0 singleton reporting whether tasks are enabled, as answered by
 * BusinessUtils.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.utils.BusinessUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZoomTasksCheck extends Lambda implements Function0 {
    public static final ZoomTasksCheck INSTANCE = new ZoomTasksCheck();

    public ZoomTasksCheck() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Re-evaluated on every call; nothing stored.
        return BusinessUtils.isZoomTasksEnabled();
    }
}
