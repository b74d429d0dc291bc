package us.zoom.zmsg.draft;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Whether the account keeps its drafts in the cloud, so that a stored draft is synced once more
 * after the engine stored it.
 */
public final class DraftFeatureGate {

    private DraftFeatureGate() {
    }

    public static boolean isEnabled(MessengerInstance msgApp) {
        ZoomMessenger zoomMessenger = msgApp == null ? null : msgApp.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isCloudDraftEnabled();
    }
}
