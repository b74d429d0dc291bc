package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.Nullable;

/**
 * The data protection (GDPR) consent the engine asks for before the join goes on: its type (0 for
 * the meeting's own notice) and the privacy and terms links it shows.
 */
public class GdprConfirmInfo {

    private final int type;
    @Nullable
    private final String privacyUrl;
    @Nullable
    private final String tosUrl;

    public GdprConfirmInfo(int type, @Nullable String privacyUrl, @Nullable String tosUrl) {
        this.type = type;
        this.privacyUrl = privacyUrl;
        this.tosUrl = tosUrl;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    @Nullable
    public String getTosUrl() {
        return tosUrl;
    }
}
