/*
 * Zero-argument Function0 singleton reporting whether the mail feature is on, per BusinessUtils.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.utils.BusinessUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class MailCheck extends Lambda implements Function0 {
    public static final MailCheck INSTANCE = new MailCheck();

    public MailCheck() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Re-evaluated on every call; nothing cached.
        return BusinessUtils.isMailFeatureEnabled();
    }
}
