package us.zoom.zimmsg.chats.session;

import java.util.ArrayList;

/**
 * The picks handed to the recent chats and contacts picker when there are too many for its
 * arguments (more than 5000): the opening page puts them here instead.
 */
public final class SelectionCache {

    /** The ids picked already. */
    public static final ArrayList<String> ids = new ArrayList<>();

    private SelectionCache() {
    }
}
