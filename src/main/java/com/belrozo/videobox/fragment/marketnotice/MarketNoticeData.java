package com.belrozo.videobox.fragment.marketnotice;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A market notice as the engine pushes it: its id, until when it holds (in milliseconds) and its
 * display entries, in the order given.
 */
public class MarketNoticeData {

    @NonNull
    private final String marketPromptNoticeId;

    private final long deadlineTimeMillis;

    @NonNull
    private final List<MarketNoticeDataList> dataList = new ArrayList<>();

    public MarketNoticeData(@NonNull PTAppProtos.ClientMarketingNoticeV2 notice) {
        marketPromptNoticeId = notice.getNoticeId();
        deadlineTimeMillis = notice.getDeadlineTime();
        for (PTAppProtos.MarketingNoticeDisplay display : notice.getDisplayListList()) {
            dataList.add(new MarketNoticeDataList(display));
        }
    }

    @NonNull
    public String getMarketPromptNoticeId() {
        return marketPromptNoticeId;
    }

    public long getDeadlineTimeMillis() {
        return deadlineTimeMillis;
    }

    /** The display entries (not to be changed). */
    @NonNull
    public List<MarketNoticeDataList> getDataList() {
        return Collections.unmodifiableList(dataList);
    }

    /** The notice as JSON, for the log. */
    @NonNull
    public String toJson() {
        return new Gson().toJson(this);
    }
}
