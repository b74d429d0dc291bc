package com.belrozo.videobox.view.tips;

import androidx.annotation.StringRes;

import us.zoom.videomeetings.R;

/**
 * The meeting screen's anchored tips; a tip's fragment tag is its name, so a tip of a type is shown
 * once and found again by that name. Each type says what its tip tells the user.
 */
public enum TipType {
    TIP_INTERPRETATION(R.string.zm_tip_interpretation_mtips),
    TIP_MICROPHONE(R.string.zm_tip_microphone_mtips),
    TIP_NEW_AUDIO(R.string.zm_tip_new_audio_mtips),
    TIP_NEW_LOBBY(R.string.zm_tip_new_lobby_mtips),
    TIP_NEW_RAISE_HAND(R.string.zm_tip_new_raise_hand_mtips),
    TIP_NEW_VIDEO(R.string.zm_tip_new_video_mtips),
    TIP_NEW_WEBINAR_CARD(R.string.zm_tip_new_webinar_card_mtips);

    @StringRes
    private final int message;

    TipType(@StringRes int message) {
        this.message = message;
    }

    @StringRes
    public int getMessage() {
        return message;
    }
}
