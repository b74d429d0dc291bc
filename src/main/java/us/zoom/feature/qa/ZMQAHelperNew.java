package us.zoom.feature.qa;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import us.zoom.feature.qa.entitys.QAAnswerItem;
import us.zoom.feature.qa.entitys.QACommentItem;
import us.zoom.feature.qa.entitys.QAExpandCollapseItem;
import us.zoom.feature.qa.entitys.QAListItem;
import us.zoom.internal.jni.helper.ZMBQAQuestion;
import us.zoom.internal.jni.helper.ZoomMeetingSDKQAHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/**
 * The Q&A lists' questions and rows: which questions this user sees and in which order, the rows
 * each question gives, and the texts of its live answers and typing answerers.
 */
public class ZMQAHelperNew {

    private ZMQAHelperNew() {
    }

    /**
     * The questions this user sees in the meeting of that instance: all of them for a moderator or
     * when attendees may see every question, else this user's own. Order type 1 puts the most
     * voted first (the older first among equal votes); any other order puts the older first.
     * Scope 1 (what the lists ask for) is every question whatever its state; the lists pick by state.
     */
    @NonNull
    public static List<QAQuestion> getQuestions(int confInstType, int orderType, int scope) {
        ZoomMeetingSDKQAHelper helper = ZoomMeetingSDKQAHelper.getInstance();
        boolean seeAll = !helper.isAttendeeView() || helper.isAttendeeCanViewAllQuestions();
        List<QAQuestion> questions = new ArrayList<>();
        for (String questionId : helper.getAllQuestionIds()) {
            ZMBQAQuestion question = helper.getQuestionById(questionId);
            if (question != null && (seeAll || question.isSenderMyself())) {
                questions.add(new QAQuestion(question));
            }
        }
        Collections.sort(questions, (a, b) -> {
            if (orderType == 1 && a.getUpvoteNum() != b.getUpvoteNum()) {
                return Integer.compare(b.getUpvoteNum(), a.getUpvoteNum());
            }
            return Long.compare(a.getTimeStamp(), b.getTimeStamp());
        });
        return questions;
    }

    /**
     * The rows of these questions, each question's in turn: the question (1); its live answer
     * state while or after it is answered live (2); its answers (3), with its comments among them
     * only while the question is expanded; then for an asker the comment actions (4), for a
     * moderator the row that shows or hides the comments when there are some (6) and the answer
     * actions (7); and a divider (5).
     */
    @NonNull
    public static List<QAListItem> buildListItems(int confInstType, @NonNull List<QAQuestion> questions,
            @NonNull Map<String, String> expandedItems) {
        boolean answerer = ConfHelper2.isQAHost();
        List<QAListItem> items = new ArrayList<>();
        for (QAQuestion question : questions) {
            if (question == null) {
                continue;
            }
            items.add(new QAListItem(1, question));
            if (question.hasLiveAnswers()) {
                items.add(new QAListItem(2, question));
            }
            boolean expanded = expandedItems.containsKey(question.getQuestionID());
            int feedbackCount = 0;
            for (int i = 0; i < question.getAnswerCount(); i++) {
                QAAnswer answer = question.getAnswerAt(i);
                if (answer == null) {
                    continue;
                }
                if (answer.isComment()) {
                    feedbackCount++;
                    if (!expanded) {
                        continue;
                    }
                }
                items.add(new QAAnswerItem(question, i));
            }
            if (!answerer) {
                items.add(new QACommentItem(question, feedbackCount));
            } else {
                if (feedbackCount > 0) {
                    items.add(new QAExpandCollapseItem(question, feedbackCount));
                }
                items.add(new QAListItem(7, question));
            }
            items.add(new QAListItem(5, question));
        }
        return items;
    }

    /** The question has answers shown as rows whatever its comments' state: a moderator's written answers. */
    public static boolean hasAnswerItems(@NonNull QAEntry entry) {
        for (int i = 0; i < entry.getAnswerCount(); i++) {
            QAAnswer answer = entry.getAnswerAt(i);
            if (answer != null && !answer.isComment()) {
                return true;
            }
        }
        return false;
    }

    /** Someone answers the question live now. */
    public static boolean isLiveAnswerStarted(@NonNull QAEntry entry) {
        return entry.getLiveAnsweringCount() > 0;
    }

    /** The meeting's Q&A lets participants vote for questions. */
    public static boolean isUpvoteEnabled() {
        return ZoomMeetingSDKQAHelper.getInstance().isQAVoteupEnabled();
    }

    /** The meeting's Q&A lets participants comment on questions. */
    public static boolean isCommentEnabled() {
        boolean[] enabled = new boolean[1];
        return ZoomMeetingSDKQAHelper.getInstance().queryQACommentEnabled(enabled) == 0 && enabled[0];
    }

    /** The names of the users answering the question live, comma separated. */
    @NonNull
    public static String getLiveAnsweringNames(@Nullable Context context, @NonNull QAEntry entry) {
        return joinNames(entry.getLiveAnsweringUsers());
    }

    /** "<names> is typing..." while users type an answer to the question, else "". */
    @NonNull
    public static String getTypingStatusText(@Nullable Context context, @NonNull QAEntry entry) {
        String names = joinNames(entry.getTypingUsers());
        if (context == null || names.isEmpty()) {
            return "";
        }
        return context.getString(R.string.zm_qa_msg_typing_answer_meetconf, names);
    }

    @NonNull
    private static String joinNames(@NonNull List<ConfAppProtos.QAUserInfo> users) {
        List<String> names = new ArrayList<>();
        for (ConfAppProtos.QAUserInfo user : users) {
            String name = QAManager.getInstance().getDisplayName(user);
            if (!StringUtils.isEmptyOrNull(name)) {
                names.add(name);
            }
        }
        return android.text.TextUtils.join(", ", names);
    }
}
