package com.belrozo.videobox.conference.helper;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipDialogHelper;

import us.zoom.business.TipConstants;
import us.zoom.feature.newbo.NewBOUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * The meeting screen's state as other screens see it.
 */
public final class ConfUiHelper {

    /** True while the meeting screen is paused for a moment, before it either comes back or goes to the background. */
    private static volatile boolean hideConfUi = false;

    private ConfUiHelper() {
    }

    public static void setHideConfUi(boolean hide) {
        hideConfUi = hide;
    }

    /** Shows which breakout room the user is in, as a tip over the meeting screen. */
    public static void showBoStatusFragment(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        TipDialogHelper.show(fragmentManager, com.belrozo.videobox.VideoBoxApplication.getNonNullInstance()
                .getString(R.string.zm_new_bo_status_in_room, NewBOUtils.getCurrentNewBORoomName()));
    }

    /** The user asked to join the assigned room but has none other than the one the user is in: the user is told so. */
    public static void handleNoRoomToJoin(@NonNull Activity activity) {
        ToastUtils.show(activity.getString(R.string.zm_new_bo_no_room_to_join));
    }

    /** Shows a message (a breakout broadcast) as a tip with its title and the sender's avatar. */
    public static void showMessageTip(@NonNull String title, @Nullable String avatar, @NonNull String message,
                                      @NonNull FragmentActivity activity) {
        MessageTip.Builder builder = new MessageTip.Builder("bo_message_tip", TipConstants.DEFAULT_DURATION)
                .withTitle(title)
                .withMessage(message);
        if (avatar != null) {
            builder.withAvatar(avatar);
        }
        NormalMessageTip.show(activity.getSupportFragmentManager(), builder.build());
    }
}
