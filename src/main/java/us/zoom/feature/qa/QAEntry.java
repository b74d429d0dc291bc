package us.zoom.feature.qa;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

import us.zoom.feature.qa.entitys.QAQuestionInfo;

/** A question of the meeting's Q&A as the Q&A lists show it: its text, sender, votes, answers and state. */
public interface QAEntry {

    String getQuestionID();

    String getText();

    /** When the question was asked, in milliseconds. */
    long getTimeStamp();

    int getUpvoteNum();

    /** The question was asked without the sender's name. */
    boolean isAnonymous();

    boolean isMarkedAsDismissed();

    /** A moderator answers or answered the question live. */
    boolean hasLiveAnswers();

    /** How many users answer the question live now. */
    int getLiveAnsweringCount();

    /** The users answering the question live now. */
    @NonNull
    List<ConfAppProtos.QAUserInfo> getLiveAnsweringUsers();

    /** The users typing an answer to the question now. */
    @NonNull
    List<ConfAppProtos.QAUserInfo> getTypingUsers();

    /** The question's answers and comments, oldest first. */
    int getAnswerCount();

    /** The answer or comment at that index, or null past the last. */
    @Nullable
    QAAnswer getAnswerAt(int index);

    /** Who asked. */
    @NonNull
    QAQuestionInfo getQuestionInfo();
}
