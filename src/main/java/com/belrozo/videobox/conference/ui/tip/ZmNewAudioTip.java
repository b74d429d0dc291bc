package com.belrozo.videobox.conference.ui.tip;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipType;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.videomeetings.R;

/**
 * The audio tip at the toolbar's Audio button (TipType.TIP_NEW_AUDIO): how to join the meeting's
 * audio, or, once joined, how to mute and unmute.
 */
public class ZmNewAudioTip {

    private ZmNewAudioTip() {
    }

    /** Shows the audio tip again for the user's audio now, when it is up. */
    public static void updateIfExists(@Nullable FragmentManager fragmentManager) {
        long audioType = ConfAudioHelper.getAudioType(ConfInstMgr.getInstance().computeConfInstType());
        int message = audioType == CmmUser.AUDIO_TYPE_NONE ? R.string.zm_tip_new_audio_mtips
            : R.string.zm_tip_new_audio_joined_mtips;
        NormalMessageTip.updateMessage(fragmentManager, TipType.TIP_NEW_AUDIO.name(),
            AppContextProvider.getAppContext().getString(message));
    }
}
