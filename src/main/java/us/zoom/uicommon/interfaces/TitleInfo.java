package us.zoom.uicommon.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** What a top bar shows as its title: the text, and what screen readers say for it (the text when null). */
public class TitleInfo {

    @NonNull
    private final String title;
    @Nullable
    private final String contentDescription;

    public TitleInfo(@NonNull String title, @Nullable String contentDescription) {
        this.title = title;
        this.contentDescription = contentDescription;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getContentDescription() {
        return contentDescription;
    }
}
