package com.belrozo.videobox.utils.meeting;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;

/**
 * The local user (myself) in the meeting the screen shows.
 */
public class ConfLocalHelper {

    private ConfLocalHelper() {
    }

    /** Myself in the shown meeting (main meeting or breakout room); null outside a meeting. */
    @Nullable
    public static CmmUser getMyself() {
        return ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
    }

    /** My meeting audio comes by phone. */
    public static boolean isPhoneAudioConnected() {
        CmmUser myself = getMyself();
        return myself != null && myself.getAudioStatusObj().getAudiotype() == CmmUser.AUDIO_TYPE_TELEPHONY;
    }
}
