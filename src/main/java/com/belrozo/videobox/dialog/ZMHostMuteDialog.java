package com.belrozo.videobox.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * Tells the user joining that the meeting's host may unmute them (the engine's message, or the
 * plain notice without one); the user takes note and the join goes on.
 */
public final class ZMHostMuteDialog {

    private ZMHostMuteDialog() {
    }

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable String message) {
        ZmJoinConfirmDialog.show(fragmentManager, new Notice(), null, message == null || message.isEmpty() ? null : message);
    }

    /** The notice's dialog. */
    public static class Notice extends ZmJoinConfirmDialog {

        @Override
        protected int getDefaultTitle() {
            return R.string.zm_title_host_may_unmute_meetE;
        }

        @Override
        protected int getDefaultMessage() {
            return R.string.zm_msg_host_may_unmute_meetE;
        }

        @Override
        protected int getAgreeText() {
            return R.string.zm_btn_got_it;
        }

        @Override
        protected int getRefuseText() {
            return 0;
        }
    }
}
