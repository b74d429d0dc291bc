/*
 * Implements the share viewer API by delegating to ShareViewerInitializer, so every instance
 * returns the same lazily created ShareViewerInfoApiImpl.
 */
package com.belrozo.videobox.conference.ui.share.viewer;

import com.belrozo.videobox.conference.ui.share.viewer.api.ShareViewerInfoApiImpl;

import us.zoom.feature.shareviewer.api.ShareViewerApi;

public final class ShareViewerApiImpl implements ShareViewerApi {
    @Override // us.zoom.feature.shareviewer.api.ShareViewerApi
    public ShareViewerInfoApiImpl getViewerApi() {
        return ShareViewerInitializer.access$getShareViewerInfoApi(ShareViewerInitializer.INSTANCE);
    }
}
