package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Questions the meeting screen asks about what it shows. */
public final class ConfUIHelper {

    private ConfUIHelper() {
    }

    /** The tip that the meeting's wallpaper changed is not shown: the meeting has no gallery wallpaper. */
    public static boolean isWallpaperTipDisabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext == null || !confContext.isGalleryPlusWallpaperEnabled();
    }
}
