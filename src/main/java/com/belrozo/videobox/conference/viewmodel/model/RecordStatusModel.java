package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.Nullable;

/**
 * The recording status (its spoken text) last announced to an accessibility service, so that an
 * unchanged status is not announced again. The meeting screen keeps one under its class name.
 */
public class RecordStatusModel {

    @Nullable
    private String status;

    @Nullable
    public String getStatus() {
        return status;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }
}
