package unnamed;

import us.zoom.share.base.ShareBase;
import us.zoom.share.base.data.ShareSource;

/**
 * Share-state questions the whiteboard launcher asks of the share base.
 */
public final class ShareWhiteboardServiceProxy {

    private ShareWhiteboardServiceProxy() {
    }

    /**
     * True while the active share source is the local user's own share (an instance share
     * source). With no active source the answer is false.
     */
    public static boolean isShareAvailable(ShareBase shareBase) {
        ShareSource source = shareBase.getDi().getShareStatusController().getActiveShareSource(false);
        return source != null && source.isInstanceState();
    }
}
