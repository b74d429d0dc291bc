/*
 * Shared factory for the lazy shareViewerInfoApi field; it runs on the first getViewerApi call,
 * and the ShareViewerInfoApiImpl it builds is then returned to every ShareViewerApiImpl.
 */
package com.belrozo.videobox.conference.ui.share.viewer;

import com.belrozo.videobox.conference.ui.share.viewer.api.ShareViewerInfoApiImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ShareViewerInitializer$shareViewerInfoApiImpl$2 extends Lambda implements Function0 {
    public static final ShareViewerInitializer$shareViewerInfoApiImpl$2 INSTANCE = new ShareViewerInitializer$shareViewerInfoApiImpl$2();

    public ShareViewerInitializer$shareViewerInfoApiImpl$2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final ShareViewerInfoApiImpl invoke() {
        return new ShareViewerInfoApiImpl();
    }
}
