/*
 * Zero-argument Function0 singleton that reports Zra availability, forced off for one vendor.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.VendorUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZraCheck extends Lambda implements Function0 {
    public static final ZraCheck INSTANCE = new ZraCheck();

    public ZraCheck() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // For vendor "meta" the result is false without consulting ZmPTApp; any other vendor gets
        // the common app's isZRAEnabled answer.
        return VendorUtils.isVendor("meta") ? false : ZmPTApp.getInstance().getCommonApp().isZRAEnabled();
    }
}
