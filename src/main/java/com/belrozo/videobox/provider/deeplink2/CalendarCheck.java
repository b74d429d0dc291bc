/*
 * Zero-argument Function0 singleton that reports whether the calendar feature is on by asking
 * BusinessUtils.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.utils.BusinessUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CalendarCheck extends Lambda implements Function0 {
    public static final CalendarCheck INSTANCE = new CalendarCheck();

    public CalendarCheck() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Nothing is kept here; each call delegates again.
        return BusinessUtils.isCalendarFeatureEnabled();
    }
}
