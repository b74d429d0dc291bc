package com.belrozo.videobox.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CustomizeInfo;

/**
 * The link joins a meeting of another organization than the one it names: the engine's title and
 * description say so, and the user joins it or leaves.
 */
public class JoinExternalMeetingDialog extends ZmJoinConfirmDialog {

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable CustomizeInfo info) {
        show(fragmentManager, new JoinExternalMeetingDialog(), info == null ? null : info.getTitle(),
            info == null ? null : info.getDescription());
    }
}
