package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

/**
 * Carries one toolbar visibility value, and notifyListeners calls it once per listener.
 */
final class ToolbarVisibilityNotifier extends lt2 implements Function1 {
    final boolean value;

    public ToolbarVisibilityNotifier(boolean z) {
        super(1);
        value = z;
    }

    public final void invoke(ShareInfoLabelListener shareInfoLabelListener) {
        shareInfoLabelListener.onToolbarVisibilityChanged(value);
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
