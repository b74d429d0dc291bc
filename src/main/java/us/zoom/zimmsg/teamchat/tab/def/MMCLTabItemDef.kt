package us.zoom.zimmsg.teamchat.tab.def

import androidx.annotation.StringRes
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tab.model.TabDescriptor

/**
 * The team chat tabs: each tab's key (the name the tab bar, the page registry and the saved tab
 * order use) and title.
 *
 * @see MMCLCustomTabGroupInfoDef the groups the tabs are customized in
 */
enum class MMCLTabItemDef(val tab: TabDescriptor) {
    ALL(TabDescriptor("All", R.string.zm_im_tab_title_all_902560)),
    Mention(TabDescriptor("Mentions", R.string.zm_im_chatlist_filter_mentions_692682)),
    DIRECTION_MESSAGES(TabDescriptor("DMs", R.string.zm_im_tab_title_dms_902560)),
    CHANNELS(TabDescriptor("Channels", R.string.zm_im_tab_title_channels_902560)),
    MEETING_CHATS(TabDescriptor("Meeting chats", R.string.zm_im_tab_title_meeting_chats_902560)),
    SHARED_SPACES(TabDescriptor("Shared spaces", R.string.zm_im_tab_title_shared_spaces_902560)),
    APPS(TabDescriptor("Apps", R.string.zm_zapps)),
    STARRED(TabDescriptor("Starred", R.string.zm_im_tab_title_starred_902560)),
    FOLDERS(TabDescriptor("Folders", R.string.zm_im_tab_title_folders_902560)),
    DRAFTS(TabDescriptor("Drafts", R.string.zm_im_tab_title_drafts_902560)),
    SENT(TabDescriptor("Sent", R.string.zm_im_tab_title_sent_902560)),
    BOOKMARKS(TabDescriptor("Bookmarks", R.string.zm_bookmark_list_title)),
    FILES(TabDescriptor("Files", R.string.zm_im_tab_title_files_902560)),
    REMINDERS(TabDescriptor("Reminders", R.string.zm_im_tab_title_reminders_902560)),
    EXTERNAL(TabDescriptor("External", R.string.zm_im_chatlist_filter_external_929464)),
    MORE(TabDescriptor("More", R.string.zm_cl_customize_tab_order_more_bar_868475));

    fun tabKey(): String = tab.name

    @StringRes
    fun tabNameRes(): Int = tab.titleRes

    companion object {
        /** The tab with this key, or null. */
        fun fromTabKey(tabKey: String?): MMCLTabItemDef? = entries.firstOrNull { it.tabKey() == tabKey }
    }
}
