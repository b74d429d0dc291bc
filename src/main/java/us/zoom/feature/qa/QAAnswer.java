package us.zoom.feature.qa;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.internal.jni.helper.ZMBQAAnswer;

/** An answer or comment as the meeting's Q&A keeps it, read from the engine's answer. */
public class QAAnswer implements QAAnswerEntry {

    @NonNull
    private final ZMBQAAnswer answer;

    public QAAnswer(@NonNull ZMBQAAnswer answer) {
        this.answer = answer;
    }

    @Nullable
    @Override
    public ConfAppProtos.QAUserInfo getUserInfo() {
        return QAManager.getInstance().getUserInfo(answer.getSenderId());
    }

    @Override
    public String getSenderJID() {
        return QAManager.getInstance().getUserJid(answer.getSenderId());
    }

    @Override
    public long getTimeStamp() {
        return answer.getTimeStamp();
    }

    @Override
    public String getText() {
        return answer.getText();
    }

    @Override
    public boolean isPrivate() {
        return answer.isPrivate();
    }

    @Override
    public boolean isComment() {
        return answer.isComment();
    }
}
