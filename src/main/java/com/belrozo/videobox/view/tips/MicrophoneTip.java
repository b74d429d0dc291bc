package com.belrozo.videobox.view.tips;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * The microphone tip (TipType.TIP_MICROPHONE) at the toolbar's Audio button: the user may now
 * unmute and talk.
 */
public class MicrophoneTip {

    private MicrophoneTip() {
    }

    /** The tip can be shown on the screen of that fragment manager now. */
    public static boolean canShowTip(@Nullable FragmentManager fragmentManager) {
        return fragmentManager != null && !fragmentManager.isStateSaved();
    }
}
