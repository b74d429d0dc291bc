package com.belrozo.videobox.utils.meeting;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.sdk.ConfStatusHolder;
import com.belrozo.videobox.view.tips.TipDialogHelper;
import com.belrozo.videobox.view.tips.TipType;

import unnamed.AppHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;

/**
 * Raises and lowers the user's own hand in the meeting; the meeting screen then refreshes its
 * raise-hand tip, which is up while the hand is raised.
 */
public class MeetingRaiseHandUtil {

    private MeetingRaiseHandUtil() {
    }

    /** Raises my hand; false when the meeting does not know me. */
    public static boolean raiseHand() {
        return refreshed(ZoomMeetingSDKParticipantHelper.getInstance().raiseMyHand() == MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    }

    /** Lowers my hand; false when the meeting does not know me. */
    public static boolean lowerHand() {
        long myUserId = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        return refreshed(ZoomMeetingSDKParticipantHelper.getInstance().lowerHand(myUserId) == MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    }

    /** A hand is raised, the one the tip tells of: my own. */
    public static boolean hasRaisedHands() {
        CmmUser myself = AppHelper.getMyself();
        return myself != null && myself.getRaiseHandState();
    }

    /** Whether the raise-hand tip is up on the meeting screen. */
    public static boolean isShowing() {
        ZmConfActivity activity = ConfStatusHolder.getInstance().getConfActivity();
        return activity != null && TipDialogHelper.isTipShown(activity.getSupportFragmentManager(), TipType.TIP_NEW_RAISE_HAND.name());
    }

    public static void showRaiseHandTip(@Nullable FragmentManager fragmentManager) {
        if (!TipDialogHelper.isTipShown(fragmentManager, TipType.TIP_NEW_RAISE_HAND.name())) {
            TipDialogHelper.showTip(fragmentManager, 0, TipType.TIP_NEW_RAISE_HAND.name());
        }
    }

    public static void dismissRaiseHandTip(@Nullable FragmentManager fragmentManager) {
        TipDialogHelper.dismissTip(fragmentManager, TipType.TIP_NEW_RAISE_HAND.name());
    }

    private static boolean refreshed(boolean done) {
        if (done) {
            ConfActivityHelper.requestRefresh(ConfStatusHolder.getInstance().getConfActivity());
        }
        return done;
    }
}
