package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

/**
 * Carries one waiting text value, and notifyListeners calls it once per listener.
 */
final class WaitingInfoContentNotifier extends lt2 implements Function1 {
    final String value;

    public WaitingInfoContentNotifier(String str) {
        super(1);
        value = str;
    }

    public final void invoke(ShareInfoLabelListener shareInfoLabelListener) {
        shareInfoLabelListener.onWaitingInfoContentChanged(value);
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
