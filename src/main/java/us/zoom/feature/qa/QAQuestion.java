package us.zoom.feature.qa;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.qa.entitys.QAQuestionInfo;
import us.zoom.internal.jni.helper.ZMBQAAnswer;
import us.zoom.internal.jni.helper.ZMBQAQuestion;
import us.zoom.internal.jni.helper.ZoomMeetingSDKQAHelper;

/** A question as the meeting's Q&A keeps it, read from the engine's question. */
public class QAQuestion implements QAEntry {

    @NonNull
    private final ZMBQAQuestion question;

    public QAQuestion(@NonNull ZMBQAQuestion question) {
        this.question = question;
    }

    @Override
    public String getQuestionID() {
        return question.getQuestionID();
    }

    @Override
    public String getText() {
        return question.getText();
    }

    @Override
    public long getTimeStamp() {
        return question.getTimeStamp();
    }

    @Override
    public int getUpvoteNum() {
        return question.getUpvoteNum();
    }

    @Override
    public boolean isAnonymous() {
        return question.isAnonymous();
    }

    @Override
    public boolean isMarkedAsDismissed() {
        return question.isMarkedAsDismissed();
    }

    @Override
    public boolean hasLiveAnswers() {
        return question.hasLiveAnswers();
    }

    @Override
    public int getLiveAnsweringCount() {
        return question.getLivingUserId() == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public List<ConfAppProtos.QAUserInfo> getLiveAnsweringUsers() {
        List<ConfAppProtos.QAUserInfo> users = new ArrayList<>();
        ConfAppProtos.QAUserInfo user = QAManager.getInstance().getUserInfo(question.getLivingUserId());
        if (user != null) {
            users.add(user);
        }
        return users;
    }

    @NonNull
    @Override
    public List<ConfAppProtos.QAUserInfo> getTypingUsers() {
        List<ConfAppProtos.QAUserInfo> users = new ArrayList<>();
        for (long userId : question.getTypingUserIds()) {
            ConfAppProtos.QAUserInfo user = QAManager.getInstance().getUserInfo(userId);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    @Override
    public int getAnswerCount() {
        return question.getAnswerIds().size();
    }

    @Nullable
    @Override
    public QAAnswer getAnswerAt(int index) {
        List<String> answerIds = question.getAnswerIds();
        if (index < 0 || index >= answerIds.size()) {
            return null;
        }
        ZMBQAAnswer answer = ZoomMeetingSDKQAHelper.getInstance().getAnswerById(answerIds.get(index));
        return answer == null ? null : new QAAnswer(answer);
    }

    @NonNull
    @Override
    public QAQuestionInfo getQuestionInfo() {
        QAManager manager = QAManager.getInstance();
        return new QAQuestionInfo(manager.getUserInfo(question.getSenderId()), manager.getUserJid(question.getSenderId()));
    }
}
