package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * The region where the meeting's cloud media archive (CMA) is kept changed, or its archiving
 * started or stopped. Status: 0 the region is unknown yet, 1 archiving is in progress, 2 it is not.
 */
public class CmaRegionChangeEvent {

    @NonNull
    private final String region;
    private final int status;

    public CmaRegionChangeEvent(@NonNull String region, int status) {
        this.region = region;
        this.status = status;
    }

    @NonNull
    public String getRegion() {
        return region;
    }

    public int getStatus() {
        return status;
    }
}
