package com.belrozo.videobox.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * Tells the user that the meeting is archived from its start, as the engine words it: the user joins
 * or leaves.
 */
public class ZmUserConfirmStartAchiveDialog extends ZmJoinConfirmDialog {

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable String title, @Nullable String message) {
        show(fragmentManager, new ZmUserConfirmStartAchiveDialog(), title, message);
    }
}
