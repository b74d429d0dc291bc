package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

/**
 * Carries one share user text value, and notifyListeners calls it once per listener.
 */
final class ShareUserInfoContentNotifier extends lt2 implements Function1 {
    final String value;

    public ShareUserInfoContentNotifier(String str) {
        super(1);
        value = str;
    }

    public final void invoke(ShareInfoLabelListener shareInfoLabelListener) {
        shareInfoLabelListener.onShareUserInfoContentChanged(value);
    }

    /**
     * Non-listener arguments fail the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((ShareInfoLabelListener) obj);
        return q86.a;
    }
}
