package com.belrozo.videobox.view.tips;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/** The meeting screen's toast: the text tip that TipDialogHelper shows for a while. */
public final class ToastTip {

    private ToastTip() {
    }

    /** Closes the toast that is up; true when there was one. */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return TipDialogHelper.dismissTip(fragmentManager, TipDialogHelper.TIP_TEXT);
    }
}
