/*
 * Wraps one waiting-info string as a Kotlin one-argument function. When it is applied to a
 * ShareInfoLabelListener, it forwards the string to onWaitingInfoContentChanged and returns Unit,
 * which is what ShareInfoLabelProxy.notifyListeners invokes.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class WaitingInfoContentNotifier extends Lambda implements Function1 {
    final String value;

    public WaitingInfoContentNotifier(String str) {
        super(1);
        value = str;
    }

    public final void invoke(ShareInfoLabelListener shareInfoLabelListener) {
        shareInfoLabelListener.onWaitingInfoContentChanged(value);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ShareInfoLabelListener) obj);
        return Unit.INSTANCE;
    }
}
