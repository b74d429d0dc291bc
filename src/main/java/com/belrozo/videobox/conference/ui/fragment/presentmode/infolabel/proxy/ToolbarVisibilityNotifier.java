/*
 * Captures one toolbar visibility flag as a Kotlin one-argument function. When it is applied to a
 * ShareInfoLabelListener, it calls onToolbarVisibilityChanged with that flag and returns Unit, as
 * ShareInfoLabelProxy.notifyListeners requires.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ToolbarVisibilityNotifier extends Lambda implements Function1 {
    final boolean value;

    public ToolbarVisibilityNotifier(boolean z) {
        super(1);
        value = z;
    }

    public final void invoke(ShareInfoLabelListener shareInfoLabelListener) {
        shareInfoLabelListener.onToolbarVisibilityChanged(value);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ShareInfoLabelListener) obj);
        return Unit.INSTANCE;
    }
}
