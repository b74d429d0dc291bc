package us.zoom.zphone.zpbx.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** One row of a caller ID's detail page: what is shown (its title) and its value. */
public class CallerIdDetailRow {
    @NonNull
    private final String title;
    @Nullable
    private final String value;

    public CallerIdDetailRow(@NonNull String title, @Nullable String value) {
        this.title = title;
        this.value = value;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getValue() {
        return value;
    }
}
