package com.belrozo.videobox.conference.multiinst.emoji;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** The meeting's reactions in the conference instance the user is in now (main meeting, breakout room, ...). */
public class EmojiMultiInstHelper {

    private static final EmojiMultiInstHelper instance = new EmojiMultiInstHelper();

    public static EmojiMultiInstHelper getInstance() {
        return instance;
    }

    /** This user in the current conference instance; null before the user is in it. */
    @Nullable
    public CmmUser getMyself() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
    }
}
