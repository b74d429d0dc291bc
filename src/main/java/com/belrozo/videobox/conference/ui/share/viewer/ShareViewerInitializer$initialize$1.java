/*
 * Function reference bound to the ShareViewerInitializer passed in and handed to
 * ShareViewerMgrFacade; each invoke creates a new ShareViewerApiImpl, though all of them share one
 * info API through the initializer.
 */
package com.belrozo.videobox.conference.ui.share.viewer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ShareViewerInitializer$initialize$1 extends FunctionReferenceImpl implements Function0 {
    public ShareViewerInitializer$initialize$1(Object obj) {
        super(0, obj, ShareViewerInitializer.class, "generateShareViewerApi", "generateShareViewerApi()Lcom/belrozo/videobox/conference/ui/share/viewer/ShareViewerInitializer$generateShareViewerApi$1;", 0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ShareViewerApiImpl invoke() {
        return ShareViewerInitializer.access$generateShareViewerApi((ShareViewerInitializer) this.receiver);
    }
}
