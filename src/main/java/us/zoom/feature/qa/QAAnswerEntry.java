package us.zoom.feature.qa;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

/** An answer or comment to a question of the meeting's Q&A as the Q&A lists show it. */
public interface QAAnswerEntry {

    /** Who answered; null when the sender is no longer known. */
    @Nullable
    ConfAppProtos.QAUserInfo getUserInfo();

    /** The sender's id in the meeting (the id an avatar is drawn for). */
    String getSenderJID();

    /** When the answer was sent, in milliseconds. */
    long getTimeStamp();

    String getText();

    /** The answer goes to the asker only. */
    boolean isPrivate();

    /** A participant's comment rather than a moderator's answer. */
    boolean isComment();
}
