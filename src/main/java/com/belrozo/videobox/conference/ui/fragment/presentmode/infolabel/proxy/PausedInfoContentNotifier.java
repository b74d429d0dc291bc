package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

/**
 * Carries one paused text value, and notifyListeners calls it once per listener.
 */
final class PausedInfoContentNotifier extends lt2 implements Function1 {
    final String value;

    public PausedInfoContentNotifier(String str) {
        super(1);
        value = str;
    }

    public final void invoke(ShareInfoLabelListener shareInfoLabelListener) {
        shareInfoLabelListener.onPausedInfoContentChanged(value);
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
