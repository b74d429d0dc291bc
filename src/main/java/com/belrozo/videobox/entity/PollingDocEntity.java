package com.belrozo.videobox.entity;

/** A row of the poll list: a poll of the meeting, and whether it is the one selected to launch. */
public class PollingDocEntity {

    private final String pollingId;
    private final String title;
    private final int questionCount;
    private boolean selected;

    public PollingDocEntity(String pollingId, String title, int questionCount) {
        this.pollingId = pollingId;
        this.title = title;
        this.questionCount = questionCount;
    }

    public String getPollingId() {
        return pollingId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The launch options (random order, one question at a time) apply to a poll of more than one question. */
    public boolean isShowMoreAction() {
        return questionCount > 1;
    }
}
