package us.zoom.zimmsg.teamchat.mention

import us.zoom.videomeetings.R
import us.zoom.zimmsg.utils.ZimMsgConfig
import us.zoom.zmsg.list.AbsFilterBarViewModel
import us.zoom.zmsg.list.ListItem
import us.zoom.zmsg.list.ListSorter
import us.zoom.zmsg.view.mm.MessageItem

/**
 * The mentions page's filter bar: one option, unread mentions only (type 6); no sorting.
 */
class IMMentionFilterBarViewModel : AbsFilterBarViewModel<MessageItem>() {

    /** True while the unread-only option is selected. */
    val isUnreadOnly: Boolean
        get() = groupLiveData.value?.getType() == UnreadMentions.getType()

    override fun loadGroupOptions(): List<ListItem<MessageItem>> = listOf(UnreadMentions)

    override fun loadSortOptions(): List<ListSorter<MessageItem>> = emptyList()

    override fun reloadOptions() {
        mutableGroupLiveData.value = null
    }

    /** The unread-only option; the page narrows its rows itself. */
    private object UnreadMentions : ListItem<MessageItem> {
        override fun getId(): Int = R.string.zm_im_mention_unead_empty_tip_967604

        override fun accept(item: MessageItem): Boolean = true

        override fun getPriority(): Int = getId()

        override fun getSpan(): Int = R.string.zm_im_mention_unead_empty_tip_967604

        override fun getTag(): String = "Unread"

        override fun getType(): Int = 6
    }
}

/** Whether the mentions are narrowed by the filter bar (the page offers the bar). */
fun isMentionFilterEnabled(): Boolean = ZimMsgConfig.isMentionFilterBarEnabled()

/**
 * A mention group changed (errorCode: the engine's result): the rows of the messages that mention
 * it show the group's new state; removeIfGone drops them instead.
 */
fun refreshMentionGroup(adapter: IMMentionsListAdapter, groupId: String?, errorCode: String?, removeIfGone: Boolean) {
    if (removeIfGone) {
        adapter.removeMentions { it.messageItem.mentionGroupIds?.contains(groupId) == true }
    } else {
        adapter.notifyDataSetChanged()
    }
}
