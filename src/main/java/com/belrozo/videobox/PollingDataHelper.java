package com.belrozo.videobox;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.entity.PollingDocEntity;
import com.belrozo.videobox.entity.PollingQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.internal.jni.helper.ZoomMeetingSDKPollingHelper;
import us.zoom.sdk.IPollingAnswerItem;
import us.zoom.sdk.IPollingAnswerResultItem;
import us.zoom.sdk.IPollingQuestionItem;
import us.zoom.videomeetings.R;

/** Builds the rows of the polling pages from the engine's polls. */
public final class PollingDataHelper {

    private PollingDataHelper() {
    }

    /** The rows of the poll list: every poll of the meeting. */
    @NonNull
    public static List<PollingDocEntity> getPollingDocs() {
        List<PollingDocEntity> docs = new ArrayList<>();
        for (PollingInfo info : PollingManager.getInstance().getPollings()) {
            docs.add(new PollingDocEntity(info.getPollingId(), info.getPollingName(), info.getQuestionCount()));
        }
        return docs;
    }

    /**
     * The questions of the poll, in random order when the host asked for it; with readOnly they are
     * only looked over, not answered.
     */
    @NonNull
    public static ArrayList<PollingQuestion> getQuestions(@NonNull PollingInfo pollInfo, boolean readOnly) {
        ZoomMeetingSDKPollingHelper helper = ZoomMeetingSDKPollingHelper.getInstance();
        String pollingId = pollInfo.getPollingId();
        ArrayList<PollingQuestion> questions = new ArrayList<>();
        for (IPollingQuestionItem item : helper.getPollingQuestionItemList(pollingId)) {
            List<String> answerIds = new ArrayList<>();
            List<String> answerTexts = new ArrayList<>();
            for (IPollingAnswerItem answer : item.getPollingAnswerItemList()) {
                answerIds.add(answer.getPollingAnswerID());
                answerTexts.add(answer.getPollingAnswerName());
            }
            String questionId = item.getPollingQuestionID();
            questions.add(new PollingQuestion(pollingId, questionId, item.getPollingQuestionName(), answerIds, answerTexts,
                    helper.getPollingQuestionImagePath(pollingId, questionId), readOnly));
        }
        if (ConfHelper2.isPollRandomQuestionOrderEnabled()) {
            Collections.shuffle(questions);
        }
        return questions;
    }

    /** The result rows the host sees: each question, then each answer with how many chose it. */
    @NonNull
    public static List<CharSequence> buildResultItems(@NonNull Context context, @NonNull PollingInfo pollingInfo) {
        return buildSharedResultItemsWithAnswers(context, pollingInfo, false);
    }

    /** The result rows as shared with everyone. */
    @NonNull
    public static List<CharSequence> buildSharedResultItems(@NonNull Context context, @NonNull PollingInfo pollingInfo) {
        return buildSharedResultItemsWithAnswers(context, pollingInfo, ConfHelper2.isShowCorrectAnswer());
    }

    /** The result rows, with the right answers of a quiz marked when withAnswers. */
    @NonNull
    public static List<CharSequence> buildSharedResultItemsWithAnswers(@NonNull Context context,
                                                                      @NonNull PollingInfo pollingInfo, boolean withAnswers) {
        ZoomMeetingSDKPollingHelper helper = ZoomMeetingSDKPollingHelper.getInstance();
        String pollingId = pollingInfo.getPollingId();
        Set<String> rightAnswers = new HashSet<>();
        if (withAnswers) {
            for (IPollingAnswerItem answer : helper.getPollingRightAnswerItemList(pollingId)) {
                rightAnswers.add(answer.getPollingAnswerID());
            }
        }
        int voted = pollingInfo.getTotalVotedUserCount();
        List<IPollingAnswerResultItem> results = helper.getPollingAnswerResultItemList(pollingId);
        List<CharSequence> rows = new ArrayList<>();
        for (IPollingQuestionItem question : helper.getPollingQuestionItemList(pollingId)) {
            rows.add(question.getPollingQuestionName());
            for (IPollingAnswerResultItem result : results) {
                if (!question.getPollingQuestionID().equals(result.getPollingQuestionID())) {
                    continue;
                }
                int count = result.getSelectedCount();
                String row = context.getString(R.string.zm_polling_result_row, result.getPollingAnswerName(),
                        count, voted > 0 ? count * 100 / voted : 0);
                rows.add(rightAnswers.contains(result.getPollingAnswerID())
                        ? context.getString(R.string.zm_polling_result_right_answer, row) : row);
            }
        }
        return rows;
    }
}
