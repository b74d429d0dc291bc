package com.belrozo.videobox.confapp.meeting.reaction;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The reactions bar of the meeting's action sheets (the "more" sheet's top row). */
public class ZmEmojiReactionSendingPanel extends ZmBaseEmojiReactionSendingPanel {

    public ZmEmojiReactionSendingPanel(@NonNull Context context) {
        super(context);
    }

    public ZmEmojiReactionSendingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
