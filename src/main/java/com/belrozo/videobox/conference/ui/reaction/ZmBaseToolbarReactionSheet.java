package com.belrozo.videobox.conference.ui.reaction;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.reaction.DynamicEmojiHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmBaseEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionSendingPanel;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.ui.dialog.ZmNewAlertConnectAudioDialog;
import com.belrozo.videobox.utils.meeting.MeetingRaiseHandUtil;

import unnamed.AppHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The reactions sheet that the meeting toolbar opens: the reactions bar (the built-in reactions,
 * raise or lower hand, more emojis) over a cancel button. A pick is sent to the meeting and closes
 * the sheet.
 */
public abstract class ZmBaseToolbarReactionSheet extends ZmBaseReactionSheet
        implements ZmBaseEmojiReactionSendingPanel.OnSelectListener {

    private final ReactionHelper reactionHelper = new ReactionHelper();

    /** Made with the sheet's view (initViews) and placed in it once the view stands. */
    @Nullable
    private ZmBaseEmojiReactionSendingPanel sendingPanel;

    @Override
    public void initViews() {
        sendingPanel = new ZmEmojiReactionSendingPanel(requireContext());
        sendingPanel.setListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup panelContainer = view.findViewById(R.id.reactionPanelContainer);
        if (panelContainer != null && sendingPanel != null) {
            panelContainer.addView(sendingPanel);
        }
        View cancel = view.findViewById(R.id.btnCancel);
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
    }

    /** Which reactions the meeting allows now, and the hand button's state. */
    @Override
    public void updateActionSheet() {
        if (sendingPanel != null) {
            sendingPanel.refreshBtnVisibility();
            sendingPanel.updateCurrentStatus();
        }
    }

    /** The user's hand (raised or not) as the hand button offers it. */
    public void refreshFeedbackStatus() {
        if (sendingPanel != null) {
            sendingPanel.updateCurrentStatus();
        }
    }

    /** Whether the hand may be raised changed: the hand button follows. */
    public void refreshAllowRaiseHand() {
        refreshFeedbackStatus();
    }

    public void closeSheet() {
        dismiss();
    }

    /**
     * Raising the hand while the audio is not connected asks to connect the audio first. The sheet
     * closes either way; false when there is no self user or no meeting screen.
     */
    @Override
    public boolean onRaiseHand(boolean isRaiseHand) {
        CmmUser myself = AppHelper.getMyself();
        if (myself == null || !(getActivity() instanceof ZMActivity)) {
            closeSheet();
            return false;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        if (!isRaiseHand) {
            MeetingRaiseHandUtil.lowerHand();
        } else if (AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().isAudioNotConnected(1, activity)) {
            ZmNewAlertConnectAudioDialog.show(activity, myself.getNodeId());
        } else {
            MeetingRaiseHandUtil.raiseHand();
        }
        closeSheet();
        return true;
    }

    /** Dynamic emojis go first, then the bullet emoji mode, else a normal reaction. */
    @Override
    public void onSelectVideoEmojiReaction(@NonNull String serverEmojiName) {
        if (DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
            DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(serverEmojiName);
        } else if (ConfHelper2.isBulletEmojiMode()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(serverEmojiName, "", 1);
        } else {
            reactionHelper.sendEmojiReaction(serverEmojiName, 1);
        }
        closeSheet();
    }

    @Override
    public void onSelectVideoEmojiReaction(int reaction, int skinToneOrResId, boolean isNonVerbal) {
        if (DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
            DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(reaction, skinToneOrResId);
        } else if (ConfHelper2.isBulletEmojiMode()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(reaction, skinToneOrResId);
        } else if (isNonVerbal) {
            reactionHelper.sendNonVerbalFeedback(reaction);
        } else {
            reactionHelper.sendEmojiReaction(reaction, skinToneOrResId);
        }
        closeSheet();
    }
}
