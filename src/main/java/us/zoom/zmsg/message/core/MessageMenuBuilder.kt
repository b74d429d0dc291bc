package us.zoom.zmsg.message.core

import androidx.fragment.app.Fragment
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog
import us.zoom.zmsg.message.MMCommMenuHandler
import us.zoom.zmsg.message.MessageContext
import us.zoom.zmsg.message.menu.CopyLinkMenuItem
import us.zoom.zmsg.message.menu.DeepLinkMenuItem
import us.zoom.zmsg.message.menu.StarMessageMenuItem
import us.zoom.zmsg.message.menu.StarToggleMenuItem
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MenuItem2

/**
 * Builds the operations of a message list's context menu: each add*Option registers what the
 * menu item of that action does. Options added after setExtraMenuChecker run only while the
 * checker allows them.
 */
class MessageMenuBuilder(private val host: MessageContext) {

    private val handler = MMCommMenuHandler()
    private var deleteDialogProvider: ((String?, String?) -> DeleteMessageConfirmDialog?)? = null
    private var extraMenuChecker: (() -> Boolean)? = null
    private var forwardHandler: ((MessageItem) -> Unit)? = null
    private var starredMode = false
    private var isTopPin: ((MessageItem?) -> Boolean)? = null
    private var withTopPin: ((((IMProtos.PinMessageInfo) -> Unit)) -> Unit)? = null
    private var pinInfoProvider: (() -> IMProtos.PinMessageInfo?)? = null

    private fun register(viewType: Int, action: (Fragment, MessageItem) -> Unit) {
        val checker = extraMenuChecker
        handler.registerOperation(object : MessageViewCallback {
            override fun onBindView(fragment: Fragment, menuItem: MenuItem2?, messageItem: MessageItem) {
                if (checker == null || checker()) {
                    action(fragment, messageItem)
                }
            }

            override fun getViewType(): Int = viewType
        })
    }

    private fun register(callback: MessageViewCallback) {
        val checker = extraMenuChecker
        if (checker == null) {
            handler.registerOperation(callback)
        } else {
            register(callback.viewType) { fragment, item -> callback.onBindView(fragment, null, item) }
        }
    }

    /** Copy message (16) and copy text (21): the message's text to the clipboard. */
    fun addCopyOption(): MessageMenuBuilder {
        val copy: (Fragment, MessageItem) -> Unit = { fragment, item ->
            ZmMimeTypeUtils.copyText(fragment.context, item.messageText)
        }
        register(16, copy)
        register(21, copy)
        return this
    }

    /** Reply (6): opens the message in its chat, where the reply is written. */
    fun addReplyOption(): MessageMenuBuilder {
        register(6) { fragment, item -> host.navContext.messageNavigator.navigateToMessage(fragment.activity, item, 0) }
        return this
    }

    /** Share (9): the message goes to the forward handler. */
    fun addShareOption(): MessageMenuBuilder {
        register(9) { _, item -> forwardHandler?.invoke(item) }
        return this
    }

    /** Bookmark (51) and remove bookmark (54). */
    fun addStarOption(): MessageMenuBuilder {
        register(StarMessageMenuItem(host))
        register(54) { fragment, item -> StarToggleMenuItem(host, starredMode).onBindView(fragment, null, item) }
        return this
    }

    /** Unpin (42): removes the message's pin when it is the chat's top pin. */
    fun addPinOption(): MessageMenuBuilder {
        register(42) { _, item ->
            val unpin: (IMProtos.PinMessageInfo) -> Unit = { info ->
                val guid = info.message?.guid ?: item.messageGuid
                host.messengerInst.zoomMessenger?.getSessionById(item.sessionId)?.removePinMessage(guid)
            }
            val pinInfo = pinInfoProvider?.invoke()
            if (pinInfo != null) {
                unpin(pinInfo)
            } else if (isTopPin?.invoke(item) == true) {
                withTopPin?.invoke(unpin)
            }
        }
        return this
    }

    fun setDeleteDialogProvider(provider: (String?, String?) -> DeleteMessageConfirmDialog?): MessageMenuBuilder {
        deleteDialogProvider = provider
        return this
    }

    /** Delete (75): asks through the delete dialog of the provider. */
    fun addDeleteOption(): MessageMenuBuilder {
        register(75) { fragment, item ->
            val dialog = deleteDialogProvider?.invoke(item.sessionId, item.messageId)
            if (dialog != null && fragment.isAdded) {
                dialog.show(fragment.childFragmentManager, DeleteMessageConfirmDialog::class.java.name)
            }
        }
        return this
    }

    fun setExtraMenuChecker(checker: () -> Boolean): MessageMenuBuilder {
        extraMenuChecker = checker
        return this
    }

    /** Edit (24): opens the message in its chat, where it is edited. */
    fun addEditOption(): MessageMenuBuilder {
        register(24) { fragment, item -> host.navContext.messageNavigator.navigateToMessage(fragment.activity, item, 0) }
        return this
    }

    /** Reactions are picked in the chat the message opens in: the list adds no operation for them. */
    fun addReactionOption(): MessageMenuBuilder {
        return this
    }

    /** Mark as unread (33): the engine marks the message unread in its chat. */
    fun addMarkUnreadOption(): MessageMenuBuilder {
        register(33) { _, item ->
            host.messengerInst.zoomMessenger?.getSessionById(item.sessionId)?.markMessageAsUnread(item.messageId)
        }
        return this
    }

    /** Copy link (15): the message's deep link to the clipboard; share link (3): to the share sheet. */
    fun addCopyLinkOption(): MessageMenuBuilder {
        register(CopyLinkMenuItem(host))
        register(DeepLinkMenuItem(host))
        return this
    }

    /** Forward (18): the message goes to the handler. */
    fun setForwardHandler(forward: (MessageItem) -> Unit): MessageMenuBuilder {
        forwardHandler = forward
        register(18) { _, item -> forward(item) }
        return this
    }

    /** The list shows bookmarked messages: removing a bookmark there takes the starred list's call. */
    fun setStarredMode(starred: Boolean): MessageMenuBuilder {
        starredMode = starred
        return this
    }

    /** Jump to message (297). */
    fun setJumpHandler(jump: (MessageItem) -> Unit): MessageMenuBuilder {
        register(297) { _, item -> jump(item) }
        return this
    }

    fun setPinHandlers(
        isTopPinMessage: (MessageItem?) -> Boolean,
        withTopPinMessage: ((IMProtos.PinMessageInfo) -> Unit) -> Unit
    ): MessageMenuBuilder {
        isTopPin = isTopPinMessage
        withTopPin = withTopPinMessage
        return this
    }

    fun setPinInfoProvider(provider: () -> IMProtos.PinMessageInfo?): MessageMenuBuilder {
        pinInfoProvider = provider
        return this
    }

    fun build(): MMCommMenuHandler = handler
}
