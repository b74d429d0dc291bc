package us.zoom.zimmsg.view.mm;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * The filters of a message or file search, handed to the filters page (MMSearchFiltersDialogFragment)
 * and back: the chat the search keeps to (null or empty: all chats).
 */
public class MMSearchFilterParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private String searchInSelectedSessionId;

    @Nullable
    public String getSearchInSelectedSessionId() {
        return searchInSelectedSessionId;
    }

    public void setSearchInSelectedSessionId(@Nullable String searchInSelectedSessionId) {
        this.searchInSelectedSessionId = searchInSelectedSessionId;
    }
}
