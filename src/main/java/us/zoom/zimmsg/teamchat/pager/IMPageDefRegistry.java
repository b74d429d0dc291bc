/*
 * Holds a static map from display labels to page definitions and exposes it through
 * getPagesByLabel.
 */
package us.zoom.zimmsg.teamchat.pager;

import java.util.HashMap;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class IMPageDefRegistry {
    /**
     * Sixteen labels, each mapped to one IMPageDef constant. Lookup is exact and case-sensitive,
     * so "dms" finds nothing. The HashMap is returned directly, so a change made by one caller is
     * seen by all.
     */
    private static final HashMap<String, IMPageDef> PAGES_BY_LABEL = MapsKt.hashMapOf(new Pair<>("All", IMPageDef.PAGE_ALL), new Pair<>("Mentions", IMPageDef.PAGE_MENTIONS), new Pair<>("DMs", IMPageDef.PAGE_DMs), new Pair<>("Channels", IMPageDef.PAGE_CHANNELS), new Pair<>("Meeting chats", IMPageDef.PAGE_MEETING_CHATS), new Pair<>("Shared spaces", IMPageDef.PAGE_SHARED_SPACES), new Pair<>("Apps", IMPageDef.PAGE_APPS), new Pair<>("Starred", IMPageDef.PAGE_STARRED), new Pair<>("Folders", IMPageDef.PAGE_FOLDERS), new Pair<>("Drafts", IMPageDef.PAGE_DRAFTS), new Pair<>("Sent", IMPageDef.PAGE_SENT), new Pair<>("Bookmarks", IMPageDef.PAGE_BOOKMARKS), new Pair<>("Files", IMPageDef.PAGE_FILES), new Pair<>("Reminders", IMPageDef.PAGE_REMINDERS), new Pair<>("External", IMPageDef.PAGE_EXTERNAL), new Pair<>("More", IMPageDef.PAGE_MORE));

    public static final HashMap<String, IMPageDef> getPagesByLabel() {
        return PAGES_BY_LABEL;
    }
}
