package com.belrozo.videobox.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * The personal link joined by is used by more than one account, so it names no single meeting: the
 * join can't go on, and the user leaves to join by the meeting ID.
 */
public class SelectPersonalLinkToJoinDialog extends ZmJoinConfirmDialog {

    public static void show(@Nullable FragmentManager fragmentManager) {
        show(fragmentManager, new SelectPersonalLinkToJoinDialog(), null, null);
    }

    @Override
    protected int getDefaultTitle() {
        return R.string.zm_title_personal_link_not_unique_meetE;
    }

    @Override
    protected int getDefaultMessage() {
        return R.string.zm_msg_personal_link_not_unique_meetE;
    }

    @Override
    protected int getAgreeText() {
        return 0;
    }
}
