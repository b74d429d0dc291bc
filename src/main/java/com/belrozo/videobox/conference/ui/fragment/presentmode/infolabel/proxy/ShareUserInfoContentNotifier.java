/*
 * Wraps one share-user info string as a Kotlin one-argument function. When it is applied to a
 * ShareInfoLabelListener, it forwards the string to onShareUserInfoContentChanged and returns
 * Unit, which is what ShareInfoLabelProxy.notifyListeners invokes.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ShareUserInfoContentNotifier extends Lambda implements Function1 {
    final String value;

    public ShareUserInfoContentNotifier(String str) {
        super(1);
        value = str;
    }

    public final void invoke(ShareInfoLabelListener shareInfoLabelListener) {
        shareInfoLabelListener.onShareUserInfoContentChanged(value);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ShareInfoLabelListener) obj);
        return Unit.INSTANCE;
    }
}
