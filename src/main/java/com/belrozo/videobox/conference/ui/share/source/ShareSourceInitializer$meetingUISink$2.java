/*
 * Shared factory for the lazy meetingUISink field; it builds the ConfStatusListener once, and that
 * same listener is later passed to both observe and unobserve.
 */
package com.belrozo.videobox.conference.ui.share.source;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ShareSourceInitializer$meetingUISink$2 extends Lambda implements Function0 {
    public static final ShareSourceInitializer$meetingUISink$2 INSTANCE = new ShareSourceInitializer$meetingUISink$2();

    public ShareSourceInitializer$meetingUISink$2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ConfStatusListener invoke() {
        return new ConfStatusListener();
    }
}
