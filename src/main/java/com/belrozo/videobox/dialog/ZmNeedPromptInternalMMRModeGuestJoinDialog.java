package com.belrozo.videobox.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * Tells a guest that the meeting runs on its organization's own servers, which it joins as a guest:
 * the guest joins or leaves.
 */
public class ZmNeedPromptInternalMMRModeGuestJoinDialog extends ZmJoinConfirmDialog {

    public static void show(@Nullable FragmentManager fragmentManager) {
        show(fragmentManager, new ZmNeedPromptInternalMMRModeGuestJoinDialog(), null, null);
    }

    @Override
    protected int getDefaultTitle() {
        return R.string.zm_title_private_servers_guest_meetE;
    }

    @Override
    protected int getDefaultMessage() {
        return R.string.zm_msg_private_servers_guest_meetE;
    }
}
