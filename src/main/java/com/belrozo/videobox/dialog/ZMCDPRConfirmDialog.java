package com.belrozo.videobox.dialog;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The personal information notice of a meeting held under data protection law that asks for consent
 * before the join: the user agrees and joins, or leaves.
 */
public class ZMCDPRConfirmDialog extends ZmJoinConfirmDialog {

    public static void show(@Nullable ZMActivity activity) {
        if (activity != null) {
            show(activity.getSupportFragmentManager(), new ZMCDPRConfirmDialog(), null, null);
        }
    }

    @Override
    protected int getDefaultTitle() {
        return R.string.zm_title_personal_info_notice_meetE;
    }

    @Override
    protected int getDefaultMessage() {
        return R.string.zm_msg_personal_info_notice_meetE;
    }

    @Override
    protected int getAgreeText() {
        return R.string.zm_btn_agree_meetE;
    }
}
