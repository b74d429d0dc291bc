package com.belrozo.videobox.conference.model.data;

import androidx.annotation.Nullable;

/**
 * What the engine asks this user to confirm while joining (the terms and privacy notice, the start of
 * the meeting's archiving, the recovery of a meeting): the title and message of its dialog.
 */
public class UserConfirmData {

    @Nullable
    private final String title;
    @Nullable
    private final String message;

    public UserConfirmData(@Nullable String title, @Nullable String message) {
        this.title = title;
        this.message = message;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getMessage() {
        return message;
    }
}
