package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.model.ui.DisclaimerState;

import java.util.ArrayList;
import java.util.List;

/**
 * The status strip's state: the ids of the indicator tabs it shows (apps' indicators, kept unique
 * by the strip), the archiving disclaimer's state, and whether the recording is connecting or
 * paused. The meeting screen keeps one under its class name.
 */
public class ConfStatusModel {

    @NonNull
    private final List<String> indicatorTabIds = new ArrayList<>();

    @Nullable
    private DisclaimerState disclaimerState;

    private boolean recordConnecting;

    private boolean recordPaused;

    @NonNull
    public List<String> getIndicatorTabIds() {
        return indicatorTabIds;
    }

    @Nullable
    public DisclaimerState getDisclaimerState() {
        return disclaimerState;
    }

    public void postDisclaimerState(@NonNull DisclaimerState disclaimerState) {
        this.disclaimerState = disclaimerState;
    }

    public boolean isRecordConnecting() {
        return recordConnecting;
    }

    public boolean isRecordPaused() {
        return recordPaused;
    }

    public void updateRecordState(boolean connecting, boolean paused) {
        this.recordConnecting = connecting;
        this.recordPaused = paused;
    }
}
