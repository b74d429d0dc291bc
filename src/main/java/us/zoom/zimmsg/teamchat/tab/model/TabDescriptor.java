package us.zoom.zimmsg.teamchat.tab.model;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import us.zoom.core.helper.AppContextProvider;

/**
 * What a chat tab is: its name (the key the tab bar, the page registry and the saved tab order
 * know it by, such as "All" or "DMs") and the string resource of the title it shows.
 */
public final class TabDescriptor {
    @NonNull
    private final String name;
    @StringRes
    private final int titleRes;

    public TabDescriptor(@NonNull String name, @StringRes int titleRes) {
        this.name = name;
        this.titleRes = titleRes;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    /** The title the tab shows (empty before the app context is set). */
    @NonNull
    public String getTitle() {
        android.content.Context context = AppContextProvider.getAppContext();
        return context == null ? "" : context.getString(titleRes);
    }

    /** A new descriptor with the same name and title, for a tab item of its own. */
    @NonNull
    public TabDescriptor copy() {
        return new TabDescriptor(name, titleRes);
    }
}
