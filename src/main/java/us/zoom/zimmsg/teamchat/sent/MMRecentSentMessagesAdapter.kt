/*
 * Feeds a RecyclerView with sent messages grouped under date headers and closed by one load-more
 * footer row. addMessages sorts incoming MessageInfoBySender records by server time and adds a
 * header row wherever the day changes. It then merges or replaces the current list, drops rows
 * whose display text repeats, moves the footer to the end and hands the result to
 * ZMAsyncListDiffer, whose current list backs every count, type and bind lookup. The footer is one
 * shared SentTextItem whose text setLoading and setLoadMoreEnabled rewrite and then refresh in
 * place. Message rows look up their title, avatar and reply line from MessengerModule at bind
 * time, and taps on a message or the footer go to the two listener interfaces.
 */
package us.zoom.zimmsg.teamchat.sent

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.emoji.EmojiFormatHelper
import com.belrozo.videobox.view.AvatarViewWrapper
import java.util.Objects
import androidx.recyclerview.widget.DiffUtil
import us.zoom.business.buddy.BuddyDisplayNames
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.uicommon.widget.recyclerview.ZMAsyncListDiffer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmItemViewSentMessageNewBinding
import us.zoom.zimmsg.draft.sentmessage.model.MessageKey
import us.zoom.zimmsg.draft.sentmessage.model.SentCharSequenceItem
import us.zoom.zimmsg.draft.sentmessage.model.SentMessageDataItem
import us.zoom.zimmsg.draft.sentmessage.model.SentTextItem
import us.zoom.zimmsg.draft.sentmessage.model.base.ListItem
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.view.AvatarController
import us.zoom.zimmsg.view.IMAvatarController
import us.zoom.zimmsg.viewmodel.model.MessageInfoBySender
import us.zoom.zmsg.BuddyAvatarHelper
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.util.FontStyleHelper
import us.zoom.zmsg.view.AvatarController as AvatarModels
import us.zoom.zmsg.view.mm.MMZoomGroup

class MMRecentSentMessagesAdapter(private val context: Context) :
    RecyclerView.Adapter<MMRecentSentMessagesAdapter.BaseViewHolder<out ListItem>>() {

    /**
     * Holds the list the adapter shows; items, getItemCount, getItemViewType and onBindViewHolder
     * all read its current list rather than a local copy.
     */
    private val differ = ZMAsyncListDiffer<ListItem>(this, ItemDiffCallback())
    /**
     * True while a load-more request is in flight; the footer shows its progress bar and ignores
     * taps while this is set.
     */
    private var isLoading: Boolean = false
    /**
     * Controls only the visibility of the footer's panelLoadMoreView; the footer row itself stays
     * in the list.
     */
    private var loadMoreVisible: Boolean = true
    /**
     * When false the footer shows the end-of-list text and taps on it are ignored.
     */
    private var loadMoreEnabled: Boolean = true
    /**
     * One instance is reused for the footer on every submit, so contains and remove in addMessages
     * find it by equality and refreshItem can rebind it after its text changes.
     */
    private val loadMoreItem =
        SentTextItem(Objects.requireNonNull(context.getString(R.string.zm_btn_view_more)))
    var mOnItemEventListener: OnItemEventListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null


    fun setLoadMoreListener(listener: OnLoadMoreListener) {
        this.loadMoreListener = listener
    }

    val items: List<ListItem>
        get() {
            return this.differ.getCurrentList()

        }

    /**
     * Appends by merging with the current list rather than replacing it.
     */
    fun addMessages(messages: MutableList<MessageInfoBySender>) {
        addMessages(messages, false)
    }

    /**
     * With clearFirst the current list is discarded and replaced by the new rows plus the footer;
     * without it the new rows are placed ahead of the current ones. An empty input changes
     * nothing, not even the footer.
     */
    fun addMessages(messages: MutableList<MessageInfoBySender>, clearFirst: Boolean) {
        LogHelper.i(TAG, "start to add messages")
        if (messages.isEmpty()) {
            LogHelper.i(TAG, "empty msgs.")
            return
        }


        // Sorts the caller's list in place, oldest server time first, so the header checks below
        // see days in ascending order.
        messages.sortWith(MessageTimeComparator())

        val newItems: MutableList<ListItem> = ArrayList<ListItem>()
        var hasTodayHeader = false
        var hasYesterdayHeader = false
        // Counts positions in the sorted messages list, not in newItems, so currentIndex - 1 is
        // always the previous message.
        var lastIndex = 0
        for (msg in messages) {
            val currentIndex = lastIndex++
            val listMessageTime = msg.message.serverSideTime
            val dateItem: ListItem =
                SentCharSequenceItem(
                    Objects.requireNonNull(
                        TimeFormatUtils.formatRelativeDate(
                            this.context,
                            listMessageTime
                        )
                    )
                )
            // The first matching branch wins, and a header is added before a message when it is
            // the first today or yesterday message, the first message overall, or on a different
            // day from the previous message. Example: times 3 days ago, 3 days ago, yesterday,
            // today, today give headers before the 1st, 3rd and 4th messages only.
            when {
                TimeFormatUtils.isToday(msg.message.serverSideTime) && !hasTodayHeader -> {
                    newItems.add(dateItem)
                    hasTodayHeader = true
                }
                TimeFormatUtils.isYesterday(msg.message.serverSideTime) && !hasYesterdayHeader -> {
                    newItems.add(dateItem)
                    hasYesterdayHeader = true
                }
                currentIndex == 0 -> {
                    newItems.add(dateItem)
                }
                // Math.abs makes the result independent of the argument order of getDayOffset; any
                // offset of a day or more starts a new header.
                Math.abs(
                    TimeFormatUtils.getDayOffset(
                        messages.get(currentIndex - 1).message.serverSideTime,
                        msg.message.serverSideTime
                    )
                ) >= 1 -> {
                    newItems.add(dateItem)
                }
            }
            newItems.add(
                SentMessageDataItem(
                    MessageKey(
                        msg.sessionID,
                        msg.messageID,
                        msg.messageSvr,
                        msg.threadID,
                        msg.threadSvr
                    ),
                    msg.message,
                    msg.body
                )
            )

        }
        if (newItems.isEmpty()) {
            return
        }
        if (clearFirst) {

            // Keeps the first row for each displayText and drops later ones; this applies to
            // message rows as well as headers.
            val seenItems = HashSet<Any?>()
            val uniqueList: List<ListItem> =
                newItems.filter { item: ListItem ->
                    seenItems.add(item.displayText)
                }

            val allItems = uniqueList.toMutableList()

            // Ensures the footer is the last row: it is appended when absent, and moved from
            // wherever it sits to the end otherwise.
            if (!allItems.contains(loadMoreItem)) {
                allItems.add(loadMoreItem)
            } else {
                allItems.remove(loadMoreItem)
                allItems.add(loadMoreItem)
            }

            submitItems(allItems)
        } else {
            // New rows come first, so when a header text already exists the newly built row is
            // kept and the old one is dropped. Example: current [Today, A, footer] plus new
            // [Yesterday, B, Today, C] becomes [Yesterday, B, Today, C, A, footer] after dedup and
            // footer move.
            val mergedItems: List<ListItem> = newItems + this.differ.getCurrentList()


            val uniqueItems = HashSet<Any?>()
            val uniqueList: List<ListItem> = mergedItems.filter { item: ListItem ->
                uniqueItems.add(item.displayText)
            }
            val allItems = uniqueList.toMutableList()


            if (!allItems.contains(loadMoreItem)) {
                allItems.add(loadMoreItem)
            } else {
                allItems.remove(loadMoreItem)
                allItems.add(loadMoreItem)

            }
            submitItems(allItems)
        }
    }

    /**
     * Repeating the current state only logs a warning, so the footer is not refreshed twice. The
     * text is swapped between loading and view-more before isLoading is stored.
     */
    fun setLoading(loading: Boolean) {
        if (this.isLoading == loading) {
            LogHelper.w(TAG, "loading state hasn't ended up.")
            return
        }
        if (loading) {
            loadMoreItem.text = context.getString(R.string.zm_msg_loading)
        } else {
            loadMoreItem.text = context.getString(R.string.zm_btn_view_more)
        }
        // Only refreshes when the list has rows; with an empty list the new text still shows once
        // the footer is next submitted.
        if (itemCount > 0) {
            differ.refreshItem(loadMoreItem)
        }
        this.isLoading = loading
    }

    /**
     * Rebinds the last position, which holds the footer because addMessages always appends it
     * last.
     */
    fun setLoadMoreVisible(visible: Boolean) {
        loadMoreVisible = visible
        notifyItemChanged(itemCount - 1)
    }


    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * The type number stored on each ListItem selects the view holder built in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return this.items.get(position).type
    }

    override fun onBindViewHolder(holder: BaseViewHolder<out ListItem>, position: Int) {
        // Both the item class and the holder class must match before binding; any other pairing
        // only logs a warning and leaves the row unbound.
        if (this.items.get(position) is SentCharSequenceItem && holder is DateHeaderViewHolder) {
            val emojiViewHolder = holder as DateHeaderViewHolder
            emojiViewHolder.bind(this.items.get(position) as SentCharSequenceItem)
        } else if (this.items.get(position) is SentMessageDataItem && holder is MessageVH) {
            val vh = holder as MessageVH
            vh.bind(this.items.get(position) as SentMessageDataItem)
        } else if (this.items.get(position) is SentTextItem && holder is LoadMoreViewHolder) {
            val loadMoreVH = holder as LoadMoreViewHolder
            loadMoreVH.bind(items.get(position) as SentTextItem)
        } else {
            LogHelper.w(TAG, "no matched data in list.")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<out ListItem> {
        // 1: message, 2: date header, 4: load-more footer
        if (viewType == 1) {
            val binding = ZmItemViewSentMessageNewBinding.inflate(
                LayoutInflater.from(this.context),
                parent,
                false
            )
            val vh =
                MessageVH(
                    Objects.requireNonNull(binding),
                    this.context
                )
            // The click reads the holder's current position when tapped, so rows that moved after
            // creation still report the right message.
            vh.itemView.setOnClickListener { v -> handleItemClick(vh, this, v) }
            return vh
        }
        // Header rows are built in code: an empty vertical LinearLayout that DateHeaderViewHolder
        // fills with a title and a divider.
        if (viewType == 2) {
            val container = LinearLayout(context)
            container.setLayoutParams(
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            )
            container.setOrientation(LinearLayout.VERTICAL)
            return DateHeaderViewHolder(container)
        }
        if (viewType == 4) {
            // Inflated without a parent, so layout params are set here to span the list width.
            val view = View.inflate(context, R.layout.zm_list_load_more_footer, null)
            view.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            return LoadMoreViewHolder(view)
        }
        // Any other view type gets a zero-size empty view whose holder bind does nothing.
        val view = View(this.context)
        view.setLayoutParams(ViewGroup.LayoutParams(0, 0))
        return BaseViewHolder<ListItem>(view)
    }

    fun submitItems(items: List<ListItem>) {
        this.differ.submitList(items)
    }

    fun clearItems() {
        this.differ.clear()
    }

    /**
     * Enabling sets isLoading to true and then calls setLoading(false) so its same-state guard
     * passes; this resets the text to view-more and leaves isLoading false. Disabling shows the
     * end-of-list text instead.
     */
    fun setLoadMoreEnabled(enabled: Boolean) {
        if (this.loadMoreEnabled == enabled) {
            LogHelper.w(TAG, "loading enabled has been $enabled.")
            return
        }
        if (enabled) {
            this.isLoading = true
            setLoading(false)
        } else {
            loadMoreItem.text = context.getString(R.string.zm_recycler_load_end_296308)
        }
        if (this.itemCount > 0) {
            differ.refreshItem(loadMoreItem)
        }
        this.loadMoreEnabled = enabled
    }

    private fun handleItemClick(vh: MessageVH, adapter: MMRecentSentMessagesAdapter, v: View?) {
        // getBindingAdapterPosition can be negative while the list is changing, so out-of-range
        // positions are ignored.
        val position: Int = vh.getBindingAdapterPosition()
        if (position < 0 || position >= adapter.items.size) {
            return
        }

        val item: ListItem = adapter.items.get(position)
        // Only message rows report a tap; header and footer rows have no MessageKey to send.
        if (!(item is SentMessageDataItem)) {
            return
        }

        adapter.mOnItemEventListener?.onItemClick(item.key)
    }

    interface OnItemEventListener {
        fun onItemClick(messageKey: MessageKey)
    }

    fun interface OnLoadMoreListener {
        fun onLoadMore(view: View?)
    }

    /**
     * Base for all holders; also used directly for unknown view types, where bind does nothing.
     */
    open class BaseViewHolder<T : ListItem>(view: View) :
        RecyclerView.ViewHolder(view) {
        open fun bind(item: T) {
            // default do nothing.
        }
    }

    inner class DateHeaderViewHolder(val container: LinearLayout) :
        BaseViewHolder<SentCharSequenceItem>(container) {
        /**
         * Title and divider are created once per holder and added to the container in init; bind
         * only changes the text.
         */
        private val titleView: ZMPrismTextView = ZMPrismTextView(getContext(this@MMRecentSentMessagesAdapter))
        private val divider: View = View(getContext(this@MMRecentSentMessagesAdapter))

        init {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            titleView.setPadding(
                UiUtils.dpToPx(16f),
                UiUtils.dpToPx(11f),
                UiUtils.dpToPx(16f),
                UiUtils.dpToPx(11f)
            )
            titleView.setLayoutParams(layoutParams)
            titleView.setTextAppearance(R.style.Body1_Emphsis)
            titleView.setTextSize(17f)
            // Header text is kept to a single line.
            titleView.setMaxLines(1)

            container.addView(titleView)

            val dividerParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(0.5f)
            )
            // The hairline divider starts 16dp in, in line with the title's 16dp start padding.
            dividerParams.setMarginStart(UiUtils.dpToPx(16f))
            divider.setLayoutParams(dividerParams)
            divider.setBackgroundColor(
                getContext(this@MMRecentSentMessagesAdapter).getColor(R.color.state_state_contrary_subtle_transparent_hover)
            )
            container.addView(divider)
        }

        override fun bind(item: SentCharSequenceItem) {
            titleView.setText(item.text)
        }
    }


    inner class LoadMoreViewHolder(view: View) :
        BaseViewHolder<SentTextItem>(view) {
        /**
         * The footer layout must contain progressBar and txtMsg, otherwise the non-null assertions
         * throw when the holder is created.
         */
        val progressBar: View = view.findViewById<View>(R.id.progressBar)!!
        var textView: TextView = view.findViewById<TextView>(R.id.txtMsg)!!

        init {
            // Only the text view takes taps, not the whole footer row.
            textView.setOnClickListener { v -> handleLoadMoreClick(this@MMRecentSentMessagesAdapter, v) }

        }

        override fun bind(item: SentTextItem) {
            progressBar.setVisibility(
                if (isLoading(this@MMRecentSentMessagesAdapter)) View.VISIBLE else View.GONE
            )
            textView.setText(item.text)
            // panelLoadMoreView is optional in the layout; when it is absent the loadMoreVisible
            // flag has no effect on this row.
            val loadMoreView = itemView.findViewById<View?>(R.id.panelLoadMoreView)
            if (loadMoreView == null) {
                return
            }
            loadMoreView.setVisibility(
                if (isLoadMoreVisible(this@MMRecentSentMessagesAdapter)) View.VISIBLE else View.GONE
            )
        }

        private fun handleLoadMoreClick(adapter: MMRecentSentMessagesAdapter, view: View?) {
            // Taps are ignored while load-more is disabled or a load is in progress; isLoading
            // changes only through setLoading and setLoadMoreEnabled.
            if (!isLoadMoreEnabled(adapter) || isLoading(adapter)) {
                return
            }

            val listener = getLoadMoreListener(adapter)

            listener?.onLoadMore(view)
        }
    }


    inner class MessageVH(
        binding: ZmItemViewSentMessageNewBinding,
        context: Context
    ) : BaseViewHolder<SentMessageDataItem>(binding.getRoot()) {
        private val avatarView: ZMPrismAvatarView
        private val titleView: ZMPrismTextView
        /**
         * Built on first use, which is the reset step at the start of bindSender.
         */
        private val avatarController: AvatarController by lazy { IMAvatarController(context, AvatarViewWrapper(Objects.requireNonNull(binding.avatarView))) }

        private val dateTimeView: ZMPrismTextView
        private val messageView: ZMPrismTextView
        private val replyToView: ZMPrismTextView


        init {
            this.avatarView = binding.avatarView
            this.titleView = binding.sessionListItemTitleView
            this.dateTimeView = binding.dateTimeText
            this.messageView = binding.messageText
            this.replyToView = binding.replyToTv
        }

        private fun setAvatarDescription(text: String?) {
            // The avatar's own description is always blanked, and the label goes on the title view
            // only when one was built.
            avatarView.setCustomContentDescription("")
            if (text != null && !text.isEmpty()) {
                titleView.setContentDescription(text)
            }
        }

        private fun bindDateAndMessage(item: SentMessageDataItem?) {
            if (item == null) {
                return
            }

            val context = getContext(this@MMRecentSentMessagesAdapter)
            val messageTime = item.message.serverSideTime
            // Other days show a date, today shows only the time.
            val dateText =
                if (TimeFormatUtils.getDayStamp(System.currentTimeMillis()) != TimeFormatUtils.getDayStamp(
                        messageTime
                    )
                ) {
                    TimeFormatUtils.formatRelativeDate(context, messageTime)
                } else {
                    TimeFormatUtils.formatShortTime(messageTime)
                }
            dateTimeView.setText(dateText)

            // Non-empty prepared content from the item wins. Otherwise the text comes from the
            // message itself, with its font style applied when present and emoji formatted at the
            // view's current text size.
            if (item.content.length > 0) {
                messageView.setText(item.content)
            } else {
                val message = item.message
                val textSize = (messageView.getTextSize())
                val messageBody: CharSequence?
                val fontStyle = message.fontStyle
                if (fontStyle != null) {
                    val originBody: CharSequence? = message.messageText
                    val patchedBody = FontStyleHelper.parseFontStyle(
                        StringUtils.safeString(originBody?.toString()),
                        fontStyle,
                        MessengerModule.getInstance()
                    )
                    // Falls back to the plain message text when font-style parsing returns null.
                    messageBody = patchedBody ?: message.messageText
                } else {
                    messageBody = message.messageText
                }
                val text = EmojiFormatHelper.formatEmoji(textSize, messageBody, true)
                messageView.setText(text ?: "")
            }

            // Rows whose final text is empty hide the message line instead of leaving a blank gap.
            val isEmpty = StringUtils.isEmptyOrNull(messageView.text)
            if (isEmpty) {
                messageView.setVisibility(View.GONE)
            } else {
                messageView.setVisibility(View.VISIBLE)
            }
        }

        private fun bindSender(item: SentMessageDataItem?) {
            if (item == null) {
                return
            }

            var params: AvatarModels.AvatarParams? = null
            var avatarDescription: String? = null

            // Returns early when there is no messenger or no session. The title, avatar and reply
            // line are then left cleared.
            titleView.setText("")
            titleView.setContentDescription(null)
            replyToView.setVisibility(View.GONE)
            avatarController.showPresence(null as ZmBuddyMetaInfo?)
            avatarController.showAvatar(AvatarModels.AvatarParams(0))
            val messenger = MessengerModule.getInstance().zoomMessenger ?: return

            val session = messenger.getSessionById(item.key.sessionId) ?: return

            // The session id is also used as the buddy's JID; for a 1:1 chat with no buddy found,
            // the title stays empty and the cleared avatar remains.
            val buddy = messenger.getBuddyWithJID(item.key.sessionId)

            if (!session.isGroup) {
                // this is 1:1 chat
                if (buddy != null) {

                    var buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(
                        buddy,
                        MessengerModule.getInstance()
                    )

                    val displayName: String? = BuddyDisplayNames.getDisplayName(
                        buddy,
                        buddyMetaInfo
                    )


                    titleView.setText(displayName)

                    avatarController.showPresence(buddyMetaInfo)

                    buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(
                        buddy,
                        MessengerModule.getInstance()
                    )
                    buddyMetaInfo?.let {
                        params = BuddyAvatarHelper.buildAvatarParams(it, null)
                    }


                    // The spoken label for a 1:1 chat is the display name just placed in the
                    // title.
                    avatarDescription = titleView.getText().toString()
                }
            } else {
                // this is group chat
                avatarController.showPresence(
                    null as ZmBuddyMetaInfo?
                )


                val zoomGroup = messenger.getGroupById(item.key.sessionId)
                val group = zoomGroup?.let {
                    MMZoomGroup.initWithZoomGroup(
                        it, MessengerModule.getInstance()
                    )
                }

                // Avatar icons are chosen in this order: announcement, recurring PMC, PMC, room,
                // then plain group. A room gets the public-room icon when it is public or a shared
                // space general channel, otherwise the private-room icon.
                if (MessengerModule.getInstance()
                        .isAnnouncement(item.key.sessionId)
                ) {
                    params =
                        AvatarModels.AvatarParams(0)
                            .setStatusType(R.drawable.zm_ic_announcement, null)
                } else if (group != null && group.isPMCRecurring) {
                    params =
                        AvatarModels.AvatarParams(0)
                            .setStatusType(R.drawable.zm_ic_pmc_recurring, null)
                } else if (group != null && group.isPMCGroup) {
                    params =
                        AvatarModels.AvatarParams(0)
                            .setStatusType(R.drawable.zm_ic_pmc, null)
                } else if (zoomGroup != null && zoomGroup.isRoom) {
                    if (zoomGroup.isPublicRoom || zoomGroup.isSharedSpaceGeneralChannel) {
                        params =
                            AvatarModels.AvatarParams(0)
                                .setStatusType(R.drawable.zm_ic_avatar_room, null)
                    } else {
                        params =
                            AvatarModels.AvatarParams(0)
                                .setStatusType(R.drawable.zm_ic_avatar_private_room, null)
                    }
                } else {
                    params =
                        AvatarModels.AvatarParams(0)
                            .setStatusType(R.drawable.zm_ic_avatar_group, null)
                }

                // A missing group counts as not a general channel with an empty name.
                val isSpaceGeneralChannel: Boolean = zoomGroup?.isSharedSpaceGeneralChannel() ?: false
                val groupName = zoomGroup?.getGroupName() ?: ""
                // Example: a general channel named "Design" is titled with the localized
                // general-channel label followed by " (Design)". With no name it falls back to the
                // group's display name.
                if (isSpaceGeneralChannel) {
                    if (StringUtils.isEmptyOrNull(groupName)) {
                        titleView.setText(
                            zoomGroup?.getGroupDisplayName(getContext(this@MMRecentSentMessagesAdapter))
                        )
                    } else {
                        titleView.setText(
                            getContext(this@MMRecentSentMessagesAdapter).getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + groupName + ")")
                    }
                } else {
                    titleView.setText(groupName)
                }

                // Group descriptions wrap the final title text in a localized group prefix string.
                avatarDescription =
                    getContext(this@MMRecentSentMessagesAdapter).getString(
                        R.string.zm_accessibility_group_pre_77383,
                        titleView.getText().toString()
                    )
            }

            setAvatarDescription(avatarDescription)

            // params stays null only for a 1:1 chat with no buddy, where the cleared avatar from
            // the reset remains.
            params?.let {
                avatarController.showAvatar(it)
            }

            val hasReplyInfo: Boolean = item.message.isComment
            if (!hasReplyInfo) {
                replyToView.setVisibility(View.GONE)
            } else {
                replyToView.setVisibility(View.VISIBLE)

                // Starts from the generic reply label and switches to the named form only when the
                // thread's root message is found and has a sender name.
                var replyMsgSender =
                    getContext(this@MMRecentSentMessagesAdapter).getString(R.string.zm_sent_item_reply_to_975936)
                if (!StringUtils.isEmptyOrNull(item.message.threadId)) {
                    var refMessage: ZoomMessage? = null

                    refMessage =
                        messenger.getThreadDataProvider()?.getMessagePtr(item.key.sessionId, item.message.threadId)

                    if (refMessage != null) {
                        val senderName = refMessage.getSenderName()

                        if (senderName != null) {
                            replyMsgSender =
                                getContext(this@MMRecentSentMessagesAdapter).getString(
                                    R.string.zm_draft_tab_reply_to_478534,
                                    senderName
                                )
                        }
                    }
                }

                replyToView.setText(replyMsgSender)
            }
        }

        override fun bind(item: SentMessageDataItem) {
            // Sender binding runs first and clears the title, avatar and reply line; the date and
            // message text are bound after it.
            bindSender(item)
            bindDateAndMessage(item)
        }
    }


    class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Only header rows are compared by content; message rows always count as changed, so they
         * are rebound whenever the diff matches them. The cast relies on equal type meaning the
         * same item class.
         */
        public override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            if (oldItem.type == newItem.type) {
                if (oldItem is SentCharSequenceItem) {
                    return TextUtils.equals(oldItem.text, (newItem as SentCharSequenceItem).text)
                }
            }

            return false
        }

        /**
         * Headers match by text and messages by session id plus message id. Any other pair,
         * including the footer, counts as different.
         */
        public override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            if (oldItem.type == newItem.type) {
                if (oldItem is SentCharSequenceItem) {
                    return oldItem.text == (newItem as SentCharSequenceItem).text
                } else if (oldItem is SentMessageDataItem && newItem is SentMessageDataItem) {
                    return oldItem.key.sessionId == newItem.key.sessionId && oldItem.key.messageId == newItem.key.messageId
                }
            }
            return false
        }
    }

    /**
     * Orders oldest first by server-side time; addMessages depends on this ascending order for its
     * header checks.
     */
    class MessageTimeComparator : Comparator<MessageInfoBySender> {
        public override fun compare(first: MessageInfoBySender, second: MessageInfoBySender): Int {
            return compareValues(first.message.serverSideTime, second.message.serverSideTime)
        }
    }

    companion object {
        const val TAG = "MMRecentSentMessagesAdapter"

        /**
         * These helpers let the inner view holders read the adapter's private state and context.
         */
        private fun isLoading(adapter: MMRecentSentMessagesAdapter): Boolean {
            return adapter.isLoading
        }

        private fun isLoadMoreVisible(adapter: MMRecentSentMessagesAdapter): Boolean {
            return adapter.loadMoreVisible
        }

        private fun isLoadMoreEnabled(adapter: MMRecentSentMessagesAdapter): Boolean {
            return adapter.loadMoreEnabled
        }

        private fun getLoadMoreListener(adapter: MMRecentSentMessagesAdapter): OnLoadMoreListener? {
            return adapter.loadMoreListener
        }

        private fun getContext(adapter: MMRecentSentMessagesAdapter): Context {
            return adapter.context
        }
    }
}
