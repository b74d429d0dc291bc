/*
 * Zero-argument Function0 singleton reporting whether the user profile is enabled, as
 * BusinessUtils answers.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.utils.BusinessUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class UserProfileCheck extends Lambda implements Function0 {
    public static final UserProfileCheck INSTANCE = new UserProfileCheck();

    public UserProfileCheck() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Delegates on each call; no result kept.
        return BusinessUtils.isUserProfileEnabled();
    }
}
