package us.zoom.zphone.zpbx.ui.livetranscript;

import androidx.annotation.StringRes;

/** A notice in the transcript: its kind and the text shown. */
public class PromptListItem extends LiveTranscriptItem {

    /** The transcript stopped because the call became end-to-end encrypted. */
    public static final int TYPE_E2EE = 0;

    private final int type;
    @StringRes
    private final int promptResId;

    public PromptListItem(int type, @StringRes int promptResId) {
        this.type = type;
        this.promptResId = promptResId;
    }

    public boolean isE2eePrompt() {
        return type == TYPE_E2EE;
    }

    @StringRes
    public int getPromptResId() {
        return promptResId;
    }
}
