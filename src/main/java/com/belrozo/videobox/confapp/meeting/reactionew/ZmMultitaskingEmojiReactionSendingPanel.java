package com.belrozo.videobox.confapp.meeting.reactionew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.reaction.ZmBaseEmojiReactionSendingPanel;

/** The reactions bar of the meeting's multitasking reactions (above its full emoji panel). */
public class ZmMultitaskingEmojiReactionSendingPanel extends ZmBaseEmojiReactionSendingPanel {

    public ZmMultitaskingEmojiReactionSendingPanel(@NonNull Context context) {
        super(context);
    }

    public ZmMultitaskingEmojiReactionSendingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
