/*
 * Decides whether a meeting user has a picture to show. One method checks a CmmUser directly, and
 * the other finds the user behind a video render unit and reuses that same check.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.helper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import us.zoom.common.meeting.render.units.VideoMeetingRenderUnit;

import us.zoom.libtools.utils.StringUtils;

public final class PresentViewerHelper {
    public static final PresentViewerHelper INSTANCE = new PresentViewerHelper();
    public static final int $stable = 0;

    private PresentViewerHelper() {
    }

    public final boolean hasUserPicture(CmmUser cmmUser) {
        boolean z;
        boolean z2 = false;
        // Pictures only count while avatars are shown
        if (!MeetingCommonUtils.isAvatarVisible()) {
            cmmUser = null;
        }
        if (cmmUser != null) {
            // Either path being non-empty is enough. An empty local path with a set small path
            // still gives true.
            z = !StringUtils.isEmptyOrNull(cmmUser.getLocalPicPath()) || !StringUtils.isEmptyOrNull(cmmUser.getSmallPicPath());
        } else {
            z = false;
        }
        if (z) {
            z2 = z;
        }
        return z2;
    }

    public final boolean hasUserPictureForUnit(VideoMeetingRenderUnit videoUnit) {
        // The user is looked up by the unit's user id in the conference instance matching the
        // unit's type. If no user is found, the result is false without checking pictures.
        CmmUser userById = ConfInstMgr.getInstance().getConfInst(videoUnit.getConfInstType()).getUserById(videoUnit.getUserId());
        return userById != null ? hasUserPicture(userById) : false;
    }
}
