package com.belrozo.videobox.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * The meeting's terms and privacy notice, as the engine words it: the user agrees and joins, or
 * leaves.
 */
public class ZmUserConfirmTosPrivacyDialog extends ZmJoinConfirmDialog {

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable String title, @Nullable String message) {
        show(fragmentManager, new ZmUserConfirmTosPrivacyDialog(), title, message);
    }

    @Override
    protected int getAgreeText() {
        return R.string.zm_btn_agree_meetE;
    }
}
