/*
 * Zero-argument Function0 singleton reporting whether clinical notes entry is enabled, as answered
 * by BusinessUtils.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.utils.BusinessUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ClinicalNotesCheck extends Lambda implements Function0 {
    public static final ClinicalNotesCheck INSTANCE = new ClinicalNotesCheck();

    public ClinicalNotesCheck() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Delegates on every call; nothing is cached here.
        return BusinessUtils.isEnableClinicalNotesEntry();
    }
}
