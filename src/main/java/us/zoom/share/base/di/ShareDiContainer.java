package us.zoom.share.base.di;

import us.zoom.share.base.controller.DirectShareController;
import us.zoom.share.base.controller.ShareController;
import us.zoom.share.base.controller.ShareEventListener;
import us.zoom.share.base.controller.ShareQuery;
import us.zoom.share.base.controller.ShareSelection;
import us.zoom.share.base.controller.ShareSessionInfo;
import us.zoom.share.base.controller.ShareSourceManager;
import us.zoom.share.base.controller.ShareSourceQuery;
import us.zoom.share.base.controller.ShareStateHolder;

/**
 * The share base's controllers, one instance each for the life of the container.
 */
public interface ShareDiContainer {
    ShareSessionInfo getUserInfoController();

    ShareEventListener getSharedAudioSubscriptionController();

    ShareStateHolder getMeetingStatusController();

    ShareQuery getShareNativeController();

    ShareSourceManager getShareStatusController();

    ShareSelection getLocalCachedInfoController();

    DirectShareController getDirectShareController();

    ShareSourceQuery getFullScreenModeController();

    ShareController getAnnotationController();

    /** The conference instance the shares are in: the one this user is in now. */
    default com.belrozo.videobox.conference.jni.confinst.IConfInst getConfInstRepository() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getCurrentConfInst();
    }

    /** The conference instances: which one this user is in now. */
    default com.belrozo.videobox.conference.module.confinst.ConfInstMgr getConfProvider() {
        return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance();
    }

    /** The shares' sources and their sharers' screens. */
    default ShareSourceQuery getShareRepository() {
        return getFullScreenModeController();
    }

    /** The participant menus' config. */
    default us.zoom.plist.utils.PlistRepository getPlistRepository() {
        return new us.zoom.plist.utils.PlistRepository();
    }
}
