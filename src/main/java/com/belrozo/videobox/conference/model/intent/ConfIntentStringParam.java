package com.belrozo.videobox.conference.model.intent;

import androidx.annotation.Nullable;

/** A text that goes with the meeting screen's start (for a call time-out, the number called). */
public class ConfIntentStringParam {

    /** The extra the text travels in. */
    public static final String EXTRA_PARAM = "conf_intent_param";

    @Nullable
    private final String value;

    public ConfIntentStringParam(@Nullable String value) {
        this.value = value;
    }

    @Nullable
    public String getValue() {
        return value;
    }
}
