package com.belrozo.videobox.entity;

import java.util.List;

/**
 * A question of a poll as the questions page shows it: its answers (one to choose), the answer this
 * user chose, its downloaded picture, and whether it is only looked over (not answered).
 */
public class PollingQuestion {

    private final String pollingId;
    private final String questionId;
    private final String text;
    private final List<String> answerIds;
    private final List<String> answerTexts;
    private final boolean readOnly;
    private String imagePath;
    private String checkedAnswerId;

    public PollingQuestion(String pollingId, String questionId, String text, List<String> answerIds,
                           List<String> answerTexts, String imagePath, boolean readOnly) {
        this.pollingId = pollingId;
        this.questionId = questionId;
        this.text = text;
        this.answerIds = answerIds;
        this.answerTexts = answerTexts;
        this.imagePath = imagePath;
        this.readOnly = readOnly;
    }

    public String getPollingId() {
        return pollingId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getText() {
        return text;
    }

    public List<String> getAnswerIds() {
        return answerIds;
    }

    public List<String> getAnswerTexts() {
        return answerTexts;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** The answer this user chose; null before one is chosen. */
    public String getCheckedAnswerId() {
        return checkedAnswerId;
    }

    public void setCheckedAnswerId(String checkedAnswerId) {
        this.checkedAnswerId = checkedAnswerId;
    }
}
