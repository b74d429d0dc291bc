package com.belrozo.videobox.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.entity.PollingQuestion;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.jni.helper.ZoomMeetingSDKPollingHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;

/**
 * The questions of a poll, one row each: the question, its picture when it has one, and its answers
 * to choose one of (side by side when horizontal). Hosts and panelists, and questions only looked over,
 * can't choose. Each choice tells the listener how many questions are answered and whether all are.
 */
public class PollingAdapter extends RecyclerView.Adapter<PollingAdapter.PollingViewHolder> {

    private static final int ROW_PADDING_DP = 16;

    /** Told as answers are chosen. */
    public interface PollingAdapterListener {
        /** position questions are answered now. */
        void onProgressChanged(int position);

        void onSubmitEnabledChanged(boolean hasAnswer);
    }

    private final Context context;
    private final boolean isHostOrPanelist;
    private final boolean isHorizontal;
    private final boolean isAccessibilityEnabled;
    private List<PollingQuestion> questions;
    private PollingAdapterListener listener;
    private int firstInvalidIndex = -1;

    public PollingAdapter(Context context, ArrayList<PollingQuestion> questions, boolean isHostOrPanelist,
                          boolean isHorizontal, boolean isAccessibilityEnabled) {
        this.context = context;
        this.questions = questions;
        this.isHostOrPanelist = isHostOrPanelist;
        this.isHorizontal = isHorizontal;
        this.isAccessibilityEnabled = isAccessibilityEnabled;
    }

    public void setListener(PollingAdapterListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<PollingQuestion> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    public List<PollingQuestion> getQuestions() {
        return questions;
    }

    /** Finds the first question with no answer chosen. */
    public void checkAnswers() {
        firstInvalidIndex = -1;
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getCheckedAnswerId() == null) {
                firstInvalidIndex = i;
                return;
            }
        }
    }

    /** The first question checkAnswers found unanswered; -1 when none. */
    public int getFirstInvalidIndex() {
        return firstInvalidIndex;
    }

    public boolean hasInvalidAnswer() {
        for (PollingQuestion question : questions) {
            if (question.getCheckedAnswerId() == null) {
                return true;
            }
        }
        return false;
    }

    /** Reads the questions' downloaded pictures again. */
    public void refreshImages() {
        ZoomMeetingSDKPollingHelper helper = ZoomMeetingSDKPollingHelper.getInstance();
        for (PollingQuestion question : questions) {
            question.setImagePath(helper.getPollingQuestionImagePath(question.getPollingId(), question.getQuestionId()));
        }
    }

    /** The row of the first question of that poll, or of that question; -1 when none. */
    public int findPosition(String id) {
        for (int i = 0; i < questions.size(); i++) {
            PollingQuestion question = questions.get(i);
            if (question.getPollingId().equals(id) || question.getQuestionId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @NonNull
    @Override
    public PollingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = UiUtils.dpToPx(ROW_PADDING_DP);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PollingViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull PollingViewHolder holder, int position) {
        holder.bind(questions.get(position), position);
    }

    private void onAnswerChosen() {
        if (listener == null) {
            return;
        }
        int answered = 0;
        for (PollingQuestion question : questions) {
            if (question.getCheckedAnswerId() != null) {
                answered++;
            }
        }
        listener.onProgressChanged(answered);
        listener.onSubmitEnabledChanged(answered == questions.size());
    }

    public class PollingViewHolder extends RecyclerView.ViewHolder {

        private final TextView questionText;
        private final ImageView image;
        private final RadioGroup answers;
        private PollingQuestion question;

        PollingViewHolder(@NonNull LinearLayout row) {
            super(row);
            questionText = new TextView(row.getContext());
            questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            image = new ImageView(row.getContext());
            image.setAdjustViewBounds(true);
            answers = new RadioGroup(row.getContext());
            answers.setOrientation(isHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            row.addView(questionText);
            row.addView(image);
            row.addView(answers);
        }

        void bind(PollingQuestion question, int position) {
            this.question = question;
            questionText.setText(context.getString(us.zoom.videomeetings.R.string.zm_polling_question_title, position + 1,
                    question.getText()));
            showImage(question.getImagePath());
            answers.setOnCheckedChangeListener(null);
            answers.removeAllViews();
            boolean canAnswer = !isHostOrPanelist && !question.isReadOnly();
            for (int i = 0; i < question.getAnswerIds().size(); i++) {
                RadioButton answer = new RadioButton(context);
                answer.setId(View.generateViewId());
                answer.setTag(question.getAnswerIds().get(i));
                answer.setText(question.getAnswerTexts().get(i));
                answer.setEnabled(canAnswer);
                answers.addView(answer);
                if (answer.getTag().equals(question.getCheckedAnswerId())) {
                    answer.setChecked(true);
                }
            }
            if (isAccessibilityEnabled) {
                itemView.setContentDescription(questionText.getText());
            }
            answers.setOnCheckedChangeListener((group, checkedId) -> {
                View checked = group.findViewById(checkedId);
                question.setCheckedAnswerId(checked == null ? null : (String) checked.getTag());
                onAnswerChosen();
            });
        }

        /** The question's picture was downloaded: the row of that question shows it. */
        public void onImageDownloaded(String questionId, String path, String pollingId) {
            if (question != null && question.getQuestionId().equals(questionId)) {
                question.setImagePath(path);
                showImage(path);
            }
        }

        private void showImage(String path) {
            if (StringUtils.isEmptyOrNull(path)) {
                image.setVisibility(View.GONE);
                return;
            }
            image.setImageBitmap(BitmapFactory.decodeFile(path));
            image.setVisibility(View.VISIBLE);
        }
    }
}
