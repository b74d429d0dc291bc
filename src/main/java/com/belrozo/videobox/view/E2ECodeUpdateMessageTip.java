package com.belrozo.videobox.view;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.view.tips.TipDialogHelper;

import us.zoom.internal.jni.helper.ZoomMeetingSDKEncryptionHelper;
import us.zoom.videomeetings.R;

/**
 * The tip with the end-to-end encrypted meeting's security code: when the meeting is ready it
 * tells the meeting is encrypted end to end, later that the code changed, each with the code.
 */
public final class E2ECodeUpdateMessageTip {
    private static final long DURATION = 5000L;

    private E2ECodeUpdateMessageTip() {
    }

    public static void show(@NonNull androidx.fragment.app.FragmentManager fragmentManager, boolean isConfReady) {
        String code = ZoomMeetingSDKEncryptionHelper.getInstance().getE2EEMeetingSecurityCode();
        String msg = VideoBoxApplication.getNonNullInstance().getString(
            isConfReady ? R.string.zm_msg_e2e_meeting_code_meetD : R.string.zm_msg_e2e_code_changed_meetD, code);
        TipDialogHelper.show(fragmentManager, false, msg, true, DURATION);
    }
}
