package us.zoom.module.api.chat;

import androidx.annotation.Nullable;

/**
 * One person found by a chat search: the name shown, whether they are in the user's contacts,
 * whether the result came from the local search rather than the server, and whether it is the
 * user.
 */
public class ChatContact {

    @Nullable
    private final String displayName;
    private final boolean contact;
    private final boolean localSearch;
    private final boolean myself;

    public ChatContact(@Nullable String displayName, boolean contact, boolean localSearch, boolean myself) {
        this.displayName = displayName;
        this.contact = contact;
        this.localSearch = localSearch;
        this.myself = myself;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    public boolean isContact() {
        return contact;
    }

    public boolean isLocalSearch() {
        return localSearch;
    }

    public boolean isMyself() {
        return myself;
    }
}
