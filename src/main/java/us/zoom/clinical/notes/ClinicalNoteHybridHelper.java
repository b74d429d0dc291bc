/*
 * Singleton that asks the main service, found through the service bridge, whether a clinical-note
 * meeting is in progress; it returns false when that service is not registered.
 */
package us.zoom.clinical.notes;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;

public final class ClinicalNoteHybridHelper {
    private static final String TAG = "ZmCnoteHybridHelper";
    public static final int FLAG_NONE = 0;
    public static final ClinicalNoteHybridHelper INSTANCE = new ClinicalNoteHybridHelper();

    private ClinicalNoteHybridHelper() {
    }

    public final boolean isMeetingInProgress() {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        return iMainService != null && iMainService.isClinicalNoteMeetingInProgress();
    }
}
