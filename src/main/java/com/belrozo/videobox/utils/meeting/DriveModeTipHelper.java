package com.belrozo.videobox.utils.meeting;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipDialogHelper;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.videomeetings.R;

/**
 * The tip that tells how to enter drive mode (swipe from the meeting's first page), shown while
 * the meeting is out of drive mode. Once drive mode has been entered the tip is no longer needed.
 */
public class DriveModeTipHelper {
    public static final String TAG = "DriveModeTip";
    private static final String KEY_DRIVE_MODE_ENTERED = "drive_mode_tip_drive_mode_entered";

    private DriveModeTipHelper() {
    }

    /** The tip is still wanted: drive mode was never entered. */
    public static boolean isEnabled() {
        return !PreferenceUtil.readBooleanValue(KEY_DRIVE_MODE_ENTERED, false);
    }

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null || TipDialogHelper.isTipShown(fragmentManager, TAG)) {
            return;
        }
        NormalMessageTip.show(fragmentManager, new MessageTip.Builder(TAG, 0L).build(),
            R.string.zm_drive_mode_tip_mtips, null);
    }

    /** Closes the tip; called in drive mode, which also means the tip has done its work. */
    public static void dismiss(@Nullable FragmentManager fragmentManager) {
        if (TipDialogHelper.dismissTip(fragmentManager, TAG)) {
            PreferenceUtil.saveBooleanValue(KEY_DRIVE_MODE_ENTERED, true);
        }
    }
}
