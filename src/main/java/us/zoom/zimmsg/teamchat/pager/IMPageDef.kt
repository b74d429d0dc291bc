/*
 * Lists each kind of team chat subpage and pairs every constant with a FragmentClassResolver built
 * around the factory for that page's fragments. Lookups go by label through the map from
 * IMPageDefRegistry. findFragmentConstructor chains that lookup to the resolver's constructor and
 * yields null when the label is unknown or the resolver has none.
 */
package us.zoom.zimmsg.teamchat.pager

import us.zoom.zimmsg.teamchat.bookmarks.BookmarkFragmentFactory
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragmentFactory
import us.zoom.zimmsg.teamchat.chatlist.app.CLAppsFragmentFactory
import us.zoom.zimmsg.teamchat.chatlist.channels.CLChannelsFragmentFactory
import us.zoom.zimmsg.teamchat.chatlist.dm.CLDMsFragmentFactory
import us.zoom.zimmsg.teamchat.chatlist.meetingchats.CLMeetingChatFragmentFactory
import us.zoom.zimmsg.teamchat.chatlist.starred.CLStarrredFragmentFactory
import us.zoom.zimmsg.teamchat.drafts.IMDraftsFragmentFactory
import us.zoom.zimmsg.teamchat.external.ExternalFragmentFactory
import us.zoom.zimmsg.teamchat.files.FilesFragmentFactory
import us.zoom.zimmsg.teamchat.folders.FoldersFragmentFactory
import us.zoom.zimmsg.teamchat.mention.IMMentionFragmentFactory
import us.zoom.zimmsg.teamchat.more.MoreTabListFragmentFactory
import us.zoom.zimmsg.teamchat.reminders.ReminderFragmentConstructor
import us.zoom.zimmsg.teamchat.sent.SentFragmentFactory
import us.zoom.zimmsg.teamchat.sharedspaces.SharedSpaceFragmentFactory

enum class IMPageDef(@Transient val pageInfo: FragmentClassResolver) {
    /**
     * Each constant builds its factory and resolver once, when the enum class is initialized.
     */
    PAGE_ALL(FragmentClassResolver(CLAllFragmentFactory())),
    PAGE_MENTIONS(FragmentClassResolver(IMMentionFragmentFactory())),
    PAGE_DMs(FragmentClassResolver(CLDMsFragmentFactory())),
    PAGE_CHANNELS(FragmentClassResolver(CLChannelsFragmentFactory())),
    PAGE_MEETING_CHATS(FragmentClassResolver(CLMeetingChatFragmentFactory())),
    PAGE_SHARED_SPACES(FragmentClassResolver(SharedSpaceFragmentFactory())),
    PAGE_STARRED(FragmentClassResolver(CLStarrredFragmentFactory())),
    PAGE_FOLDERS(FragmentClassResolver(FoldersFragmentFactory())),
    PAGE_APPS(FragmentClassResolver(CLAppsFragmentFactory())),
    PAGE_DRAFTS(FragmentClassResolver(IMDraftsFragmentFactory())),
    PAGE_SENT(FragmentClassResolver(SentFragmentFactory())),
    PAGE_BOOKMARKS(FragmentClassResolver(BookmarkFragmentFactory())),
    PAGE_FILES(FragmentClassResolver(FilesFragmentFactory())),
    PAGE_REMINDERS(FragmentClassResolver(ReminderFragmentConstructor())),
    PAGE_EXTERNAL(FragmentClassResolver(ExternalFragmentFactory())),
    PAGE_MORE(FragmentClassResolver(MoreTabListFragmentFactory()));

    companion object {
        fun findPageDef(name: String): IMPageDef? {
            // An exact, case-sensitive key lookup in the registry map that returns null for any
            // label the registry lacks.
            return IMPageDefRegistry.getPagesByLabel()[name]
        }

        fun findFragmentConstructor(name: String): IFragmentConstructor? {
            // Null can come from either step, so callers handle a missing page and a missing
            // constructor the same way.
            return findPageDef(name)?.pageInfo?.getConstructor()
        }
    }
}
