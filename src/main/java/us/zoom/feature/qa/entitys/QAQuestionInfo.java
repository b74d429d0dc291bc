package us.zoom.feature.qa.entitys;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

/** Who asked a question: the sender as the Q&A names users, and the sender's id in the meeting. */
public class QAQuestionInfo {

    @Nullable
    private final ConfAppProtos.QAUserInfo userInfo;

    @Nullable
    private final String senderJid;

    public QAQuestionInfo(@Nullable ConfAppProtos.QAUserInfo userInfo, @Nullable String senderJid) {
        this.userInfo = userInfo;
        this.senderJid = senderJid;
    }

    /** The sender; null when the sender is no longer known. */
    @Nullable
    public ConfAppProtos.QAUserInfo getUserInfo() {
        return userInfo;
    }

    @Nullable
    public String getSenderJid() {
        return senderJid;
    }
}
