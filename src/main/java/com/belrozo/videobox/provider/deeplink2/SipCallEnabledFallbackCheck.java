/*
 * Zero-argument Function0 singleton with the same SIP availability logic as SipCallEnabledCheck.
 */
package com.belrozo.videobox.provider.deeplink2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxHelper;

final class SipCallEnabledFallbackCheck extends Lambda implements Function0 {
    public static final SipCallEnabledFallbackCheck INSTANCE = new SipCallEnabledFallbackCheck();

    public SipCallEnabledFallbackCheck() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Both values are fetched up front, even when PbxHelper alone would decide.
        boolean cloudPbxAvailable = CmmSIPCallManager.getInstance().isCloudPbxAvailable();
        boolean sipPhoneEnabled = CmmSIPCallManager.getInstance().isSipPhoneEnabled();
        // && binds before ||; with PBX off, cloud PBX available and SIP enabled, the result is
        // false because !true is false.
        return PbxHelper.isPbxEnabled() || !cloudPbxAvailable && sipPhoneEnabled;
    }
}
