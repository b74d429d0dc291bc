/*
 * Zero-argument Function0 singleton deciding whether SIP calling is available from PbxHelper and
 * CmmSIPCallManager state.
 */
package com.belrozo.videobox.provider.deeplink2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxHelper;

final class SipCallEnabledCheck extends Lambda implements Function0 {
    public static final SipCallEnabledCheck INSTANCE = new SipCallEnabledCheck();

    public SipCallEnabledCheck() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Both manager values are read before the expression, so they are queried even when PBX is
        // enabled.
        boolean cloudPbxAvailable = CmmSIPCallManager.getInstance().isCloudPbxAvailable();
        boolean sipPhoneEnabled = CmmSIPCallManager.getInstance().isSipPhoneEnabled();
        // && binds tighter than ||: true if PBX is enabled, or else if cloud PBX is unavailable
        // but SIP phone is enabled; e.g. false, false, true gives true.
        return PbxHelper.isPbxEnabled() || !cloudPbxAvailable && sipPhoneEnabled;
    }
}
