package com.belrozo.videobox.fragment.meeting.qa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.ArrayList;
import java.util.function.Predicate;

import us.zoom.feature.qa.QAEntry;
import us.zoom.feature.qa.QAManager;
import us.zoom.feature.qa.QAQuestionsMode;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.feature.qa.entitys.QAListItem;
import us.zoom.feature.qa.view.QAAnswererAdapter;
import us.zoom.feature.qa.view.QAAskerAdapter;
import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter2;
import us.zoom.videomeetings.R;

/**
 * The webinar's Q&A as the Q&A lists show it: the questions this user may see, oldest first, each
 * with its sender, time, votes, state and answers. A moderator (host or co-host) gets the
 * answerer's rows (answer live, end it, type an answer), anyone else the asker's (vote, comment);
 * both show or hide a question's comments. The viewer pages say whether the user may send
 * questions from it. The list is read again when the page comes to the front and after each change,
 * and redrawn when a sender's name changes.
 */
abstract class ZMQAViewerFragment extends Fragment {

    /** The main meeting's instance, whose questions the lists read. */
    private static final int CONF_INST_TYPE = 1;

    /** The lists' order: by time, oldest first. */
    private static final int ORDER_BY_TIME = 0;

    @Nullable
    private QAAskerAdapter askerAdapter;

    @Nullable
    private QAAnswererAdapter answererAdapter;

    /** Whether this page offers the box for sending questions. */
    protected abstract boolean canAskQuestions(@NonNull InMeetingQAController qaController);

    @Nullable
    private static InMeetingQAController getQAController() {
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        return service == null ? null : service.getInMeetingQAController();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        if (ConfHelper2.isQAHost()) {
            answererAdapter = new QAAnswererAdapter(new ArrayList<>(), QAQuestionsMode.MODE_OPEN_QUESTIONS.ordinal(), false);
            answererAdapter.setOnItemChildClickListener(this::onAnswererRowAction);
            listView.setAdapter(answererAdapter);
        } else {
            askerAdapter = new QAAskerAdapter(new ArrayList<>(), false);
            askerAdapter.setOnItemChildClickListener(this::onAskerRowAction);
            listView.setAdapter(askerAdapter);
        }
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        InMeetingQAController qaController = getQAController();
        if (qaController != null && canAskQuestions(qaController)) {
            LinearLayout askRow = new LinearLayout(context);
            askRow.setOrientation(LinearLayout.HORIZONTAL);
            EditText input = new EditText(context);
            input.setHint(R.string.zm_sdk_qa_ask_hint);
            Button send = new Button(context);
            send.setText(R.string.zm_sdk_qa_btn_send);
            send.setOnClickListener(v -> {
                String question = input.getText().toString().trim();
                InMeetingQAController controller = getQAController();
                // An empty box sends nothing; a refused question stays in the box.
                if (question.isEmpty() || controller == null || !controller.addQuestion(question, false)) {
                    return;
                }
                input.setText("");
                refreshQuestions();
            });
            askRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            askRow.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(askRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setTitle(R.string.zm_sdk_qa_title);
        }
        refreshQuestions();
    }

    private void refreshQuestions() {
        if (askerAdapter != null) {
            askerAdapter.reloadQuestions(CONF_INST_TYPE, ORDER_BY_TIME, true);
        }
        if (answererAdapter != null) {
            answererAdapter.refreshQuestions(CONF_INST_TYPE, ORDER_BY_TIME, true);
        }
    }

    /** Redraws the asker's rows when a sender changes (the answerer's adapter listens itself). */
    private final ZmAbsQAUIApi.SimpleQAUIListener userListener = new ZmAbsQAUIApi.SimpleQAUIListener() {
        @Override
        public void onUserUpdated(ConfAppProtos.QAUserInfo userInfo, String value) {
            if (askerAdapter != null) {
                askerAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        if (answererAdapter != null) {
            answererAdapter.registerListener();
        } else {
            QAUIApi.getInstance().addListener(userListener);
        }
    }

    @Override
    public void onStop() {
        if (answererAdapter != null) {
            answererAdapter.unregisterListener();
        } else {
            QAUIApi.getInstance().removeListener(userListener);
        }
        super.onStop();
    }

    /** The question of the row, or null when the row has none. */
    @Nullable
    private static QAEntry getQuestion(@Nullable QAListItem item) {
        return item == null ? null : item.getEntry();
    }

    /** An asker's row action: vote or take the vote back, show or hide the comments, comment. */
    private void onAskerRowAction(@NonNull BaseRecyclerAdapter2<?, ?> adapter, @NonNull View view, int position) {
        QAEntry question = askerAdapter == null ? null : getQuestion(askerAdapter.getItem(position));
        InMeetingQAController controller = getQAController();
        if (question == null || controller == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.llUpvote) {
            String questionId = question.getQuestionID();
            controller.voteupQuestion(questionId, !QAManager.getInstance().isUpvotedByMe(questionId));
            refreshQuestions();
        } else if (id == R.id.plMoreFeedback) {
            askerAdapter.toggleFeedbackExpand(position);
            askerAdapter.reloadQuestions(CONF_INST_TYPE, ORDER_BY_TIME, false);
        } else if (id == R.id.btnComment) {
            askText(R.string.zm_qa_btn_comment_meetconf, text -> controller.commentQuestion(question.getQuestionID(), text));
        }
    }

    /** A moderator's row action: show or hide the comments, answer live, end the live answer, type an answer. */
    private void onAnswererRowAction(@NonNull BaseRecyclerAdapter2<?, ?> adapter, @NonNull View view, int position) {
        QAEntry question = answererAdapter == null ? null : getQuestion(answererAdapter.getItem(position));
        InMeetingQAController controller = getQAController();
        if (question == null || controller == null) {
            return;
        }
        String questionId = question.getQuestionID();
        int id = view.getId();
        if (id == R.id.llUpvote) {
            controller.voteupQuestion(questionId, !QAManager.getInstance().isUpvotedByMe(questionId));
            refreshQuestions();
        } else if (id == R.id.plMoreFeedback) {
            answererAdapter.toggleExpandCollapse(position);
            answererAdapter.refreshQuestions(CONF_INST_TYPE, ORDER_BY_TIME, false);
        } else if (id == R.id.btnAnswerLive) {
            controller.startLiving(questionId);
            refreshQuestions();
        } else if (id == R.id.btnAnswerLiveDone) {
            controller.endLiving(questionId);
            refreshQuestions();
        } else if (id == R.id.btnAnswerType) {
            askText(R.string.zm_qa_btn_type_answer_meetconf, text -> controller.answerQuestionPublic(questionId, text));
        }
    }

    /** Asks for a text under that title; a sent one goes to the action, and the list is read again when it took it. */
    private void askText(int titleRes, @NonNull Predicate<String> action) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(input)
                .setPositiveButton(R.string.zm_sdk_qa_btn_send, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty() && action.test(text)) {
                        refreshQuestions();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
