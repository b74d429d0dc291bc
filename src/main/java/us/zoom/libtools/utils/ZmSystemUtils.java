package us.zoom.libtools.utils;

import us.zoom.libtools.ZmBaseApplication;

/** Questions about the device the app runs on. */
public class ZmSystemUtils {

    private ZmSystemUtils() {
    }

    /**
     * The ringer that a ringing phone call turns to vibrate during the meeting has to be turned back
     * afterwards: true on a device that takes phone calls.
     */
    public static boolean isRingerModeRevertNeeded() {
        return UiUtils.hasTelephony(ZmBaseApplication.getAppContext());
    }
}
