/*
 * Function reference bound to the ShareSourceInitializer passed in; ShareSourceManager receives it
 * in initialize, and each invoke returns the lazily created ShareSourceApiImpl, so every call
 * yields the same instance.
 */
package com.belrozo.videobox.conference.ui.share.source;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ShareSourceInitializer$initialize$1 extends FunctionReferenceImpl implements Function0 {
    public ShareSourceInitializer$initialize$1(Object obj) {
        super(0, obj, ShareSourceInitializer.class, "generateSharePresenterApi", "generateSharePresenterApi()Lcom/belrozo/videobox/conference/ui/share/source/ShareSourceApiImpl;", 0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ShareSourceApiImpl invoke() {
        return ShareSourceInitializer.access$generateSharePresenterApi((ShareSourceInitializer) this.receiver);
    }
}
