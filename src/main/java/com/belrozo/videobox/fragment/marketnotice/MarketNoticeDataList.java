package com.belrozo.videobox.fragment.marketnotice;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * One display entry of a market notice: where it is shown (its location), how (a
 * MarketNoticeMgr.DisplayType value), the notice it belongs to and the file of the notice's
 * unpacked package that it opens.
 */
public class MarketNoticeDataList {

    @NonNull
    private final String displayLocation;

    @NonNull
    private final String displayType;

    @NonNull
    private final String noticeId;

    @NonNull
    private final String defaultFileName;

    public MarketNoticeDataList(@NonNull PTAppProtos.MarketingNoticeDisplay display) {
        displayLocation = display.getLocation();
        displayType = display.getDisplayType();
        noticeId = display.getNoticeId();
        defaultFileName = display.getDefaultFileName();
    }

    @NonNull
    public String getDisplayLocation() {
        return displayLocation;
    }

    @NonNull
    public String getDisplayType() {
        return displayType;
    }

    @NonNull
    public String getNoticeId() {
        return noticeId;
    }

    @NonNull
    public String getDefaultFileName() {
        return defaultFileName;
    }
}
