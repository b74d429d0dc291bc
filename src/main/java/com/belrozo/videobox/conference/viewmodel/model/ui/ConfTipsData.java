package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ChatMessageData;

import java.util.ArrayList;
import java.util.List;

/** Messages the meeting screen shows as tips over its toolbar, in the order they came. */
public class ConfTipsData {

    @NonNull
    private final List<ChatMessageData> tips;

    public ConfTipsData(@NonNull List<ChatMessageData> tips) {
        this.tips = new ArrayList<>(tips);
    }

    @NonNull
    public List<ChatMessageData> getTips() {
        return tips;
    }
}
