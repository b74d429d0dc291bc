package com.belrozo.videobox.view.tips;

import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.ui.tip.ZmBaseWebinarCardViewTip;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTip;

import us.zoom.business.TipConstants;
import us.zoom.videomeetings.R;

/**
 * Shows, finds and dismisses the meeting screen's tips by their name (the fragment tag).
 * Text tips share one name, so a new text tip replaces the one shown. A text tip stands at the top
 * of the screen when asked (the drive scene, where the toolbar is hidden), else at the bottom, and
 * is read out by accessibility services when asked. A typed tip ({@link TipType}) stands beside its
 * anchor view and stays until it is dismissed.
 */
public class TipDialogHelper {

    /** The name text tips are shown under. */
    public static final String TIP_TEXT = "TIP_TEXT";
    /** The name the shared-meeting-chat tip is shown under. */
    public static final String TIP_SHARE_MEETING_CHAT = "TIP_SHARE_MEETING_CHAT";

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable String msg) {
        show(fragmentManager, false, msg, false, TipConstants.DEFAULT_DURATION);
    }

    public static void show(@Nullable FragmentManager fragmentManager, boolean showAtTop, @Nullable CharSequence msg,
        boolean announce, long duration) {
        if (msg == null) {
            return;
        }
        MessageTip tip = new MessageTip.Builder(TIP_TEXT, duration)
            .withEnableMovementMethod(true, msg)
            .withGravity(showAtTop ? Gravity.TOP : Gravity.BOTTOM)
            .withAutoFocus(announce)
            .build();
        NormalMessageTip.show(fragmentManager, tip);
    }

    /** Shows the given tip under the given name. */
    public static void show(@Nullable FragmentManager fragmentManager, @NonNull MessageTip tip, @NonNull String tipName) {
        MessageTip.Builder builder = new MessageTip.Builder(tipName, tip.getDuration());
        MessageTip.Builder.getBundle(builder).putAll(tip.getExtras());
        NormalMessageTip.show(fragmentManager, builder.build());
    }

    /** Shows the tip of the named {@link TipType} beside the view of the given id. */
    public static void showTip(@Nullable FragmentManager fragmentManager, int anchorId, @NonNull String tipName) {
        showTypedTip(fragmentManager, anchorId, tipName, 0);
    }

    public static void showTipAt(@Nullable FragmentManager fragmentManager, int anchorId, @NonNull String tipName) {
        showTypedTip(fragmentManager, anchorId, tipName, 0);
    }

    /** The audio tip of a companion device: it tells that this device's audio is off. */
    public static void showTipInCompanionMode(@Nullable FragmentManager fragmentManager, @NonNull String tipName) {
        showTypedTip(fragmentManager, 0, tipName, R.string.zm_tip_companion_mode_audio_mtips);
    }

    public static void showShareMeetingChatTip(@Nullable FragmentManager fragmentManager, @NonNull String meetingNum) {
        MessageTip tip = new MessageTip.Builder(TIP_SHARE_MEETING_CHAT, TipConstants.DEFAULT_DURATION).build();
        NormalMessageTip.show(fragmentManager, tip, R.string.zm_tip_share_meeting_chat_mtips, meetingNum);
    }

    /**
     * Shows a received chat message as a tip under the message's id, so several messages stand
     * together; anchorId 0 places it at the bottom.
     */
    public static void showMessageTip(@Nullable FragmentManager fragmentManager, int anchorId,
        @Nullable ChatMessageData msg, @Nullable String avatar, @Nullable String sessionId) {
        if (msg == null) {
            return;
        }
        MessageTip.Builder builder = new MessageTip.Builder(msg.getMessageId(), TipConstants.DEFAULT_DURATION)
            .withMessageId(msg.getMessageId())
            .withName(msg.getSenderName())
            .withTitle(msg.getSenderName())
            .withSender(msg.getSenderId())
            .withReceiver(msg.getReceiverId())
            .withMessage(msg.getMessage())
            .withAnchor(anchorId);
        if (avatar != null) {
            builder.withAvatar(avatar);
        }
        if (sessionId != null) {
            builder.withSessionId(sessionId);
        }
        NormalMessageTip.show(fragmentManager, builder.build());
    }

    /** Whether a tip of the name is added to the screen. */
    public static boolean isTipShown(@Nullable FragmentManager fragmentManager, @Nullable String tipName) {
        if (fragmentManager == null || tipName == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tipName);
        return fragment != null && fragment.isAdded();
    }

    /** Whether a tip of the name is up and visible. */
    public static boolean isTipShowing(@Nullable FragmentManager fragmentManager, @Nullable String tipName) {
        if (fragmentManager == null || tipName == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tipName);
        return fragment instanceof NormalMessageTip && ((NormalMessageTip) fragment).isShowing();
    }

    /** Dismisses the tip of the name; true when there was one. */
    public static boolean dismissTip(@Nullable FragmentManager fragmentManager, @Nullable String tipName) {
        if (fragmentManager == null || tipName == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tipName);
        if (!(fragment instanceof NormalMessageTip)) {
            return false;
        }
        ((NormalMessageTip) fragment).dismissAllowingStateLoss();
        return true;
    }

    /** Dismisses every tip; true when at least one was up. */
    public static boolean dismissAllTips(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        boolean dismissed = false;
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof NormalMessageTip) {
                ((NormalMessageTip) fragment).dismissAllowingStateLoss();
                dismissed = true;
            }
        }
        return dismissed;
    }

    /** Whether any tip is up. */
    public static boolean hasShownTip(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof NormalMessageTip && fragment.isAdded()) {
                return true;
            }
        }
        return false;
    }

    private static void showTypedTip(@Nullable FragmentManager fragmentManager, int anchorId, @NonNull String tipName,
        int messageRes) {
        int message = messageRes != 0 ? messageRes : TipType.valueOf(tipName).getMessage();
        MessageTip tip = new MessageTip.Builder(tipName, 0L).withAnchor(anchorId).build();
        NormalMessageTip fragment = TipType.TIP_NEW_WEBINAR_CARD.name().equals(tipName)
            ? new ZmBaseWebinarCardViewTip() : new NormalMessageTip();
        NormalMessageTip.show(fragmentManager, fragment, tip, message, null);
    }
}
