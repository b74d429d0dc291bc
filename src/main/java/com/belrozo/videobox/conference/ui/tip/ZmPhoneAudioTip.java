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
 * The audio tip while the user's audio comes by phone: it tells so at the toolbar's Audio button
 * (under TipType.TIP_NEW_AUDIO's name, in place of the audio tip).
 */
public class ZmPhoneAudioTip {

    private ZmPhoneAudioTip() {
    }

    /** Shows the phone audio state now in the audio tip, when it is up and the audio is by phone. */
    public static void updateIfExists(@Nullable FragmentManager fragmentManager) {
        long audioType = ConfAudioHelper.getAudioType(ConfInstMgr.getInstance().computeConfInstType());
        if (audioType != CmmUser.AUDIO_TYPE_TELEPHONY) {
            return;
        }
        NormalMessageTip.updateMessage(fragmentManager, TipType.TIP_NEW_AUDIO.name(),
            AppContextProvider.getAppContext().getString(R.string.zm_tip_phone_audio_mtips));
    }
}
