/*
 * Mutable holder for a wait-to-join panel: topic, meeting id, start time, two message resource
 * ids, extra text and three display flags. The three flags start true, both ids start at -1, the
 * strings start null and startTime starts at 0. A fresh object therefore reports date, time and
 * the scheduler panel as shown without any setter call. Each setter only stores its value.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

public class WaitJoinInfo {
    private String topic; // 会议主题
    private String meetingId;
    private boolean isShowPanelDate = true; // 是否显示日期。
    private boolean isShowPanelTime = true; // 是否显示时间
    /**
     * Stored as a long exactly as given; this class does not format it or check its unit.
     */
    private long startTime; // 开始时间
    private int txtWaitingMessageId = -1; // 等待文本id
    private boolean isShowPanelForScheduler = true; // 是否对scheduler显示面板
    /**
     * -1 until setSchedulerMessageId runs, the same as txtWaitingMessageId.
     */
    private int schedulerMessageId = -1;
    private String extraInfo; // 额外信息

    public String getMeetingId() {
        return this.meetingId;
    }

    public void setExtraInfo(String info) {
        this.extraInfo = info;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public String getTopic() {
        return this.topic;
    }

    public int getSchedulerMessageId() {
        return this.schedulerMessageId;
    }

    public int getTxtWaitingMessageId() {
        return this.txtWaitingMessageId;
    }

    public boolean isShowPanelDate() {
        return this.isShowPanelDate;
    }

    public boolean isShowPanelForScheduler() {
        return this.isShowPanelForScheduler;
    }

    public boolean isShowPanelTime() {
        return this.isShowPanelTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmWaitJoinInfo{" +
                "mTopic='" + topic + '\'' +
                ", mMeetingId='" + meetingId + '\'' +
                ", isShowPanelDate=" + isShowPanelDate +
                ", isShowPanelTime=" + isShowPanelTime +
                ", mStartTime=" + startTime +
                ", mTxtWaitingMessageId=" + txtWaitingMessageId +
                ", isShowPanelForScheduler=" + isShowPanelForScheduler +
                '}';
    }

    public void setMeetingId(String id) {
        this.meetingId = id;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setShowPanelDate(boolean showDate) {
        this.isShowPanelDate = showDate;
    }

    public void setTxtWaitingMessageId(int msgId) {
        this.txtWaitingMessageId = msgId;
    }

    public void setShowPanelTime(boolean showTime) {
        this.isShowPanelTime = showTime;
    }

    public void setStartTime(long time) {
        this.startTime = time;
    }

    public void setShowPanelForScheduler(boolean show) {
        this.isShowPanelForScheduler = show;
    }

    public void setSchedulerMessageId(int msgId) {
        this.schedulerMessageId = msgId;
    }
}
