package com.belrozo.videobox.viewmodel

import android.view.View

/**
 * What the post-meeting chat bubble ([ZmPMCBubbleViewModel]) asks of the page that hosts it: the
 * bubble's content and anchor views, whether the chat tab is showing, and the ways to the
 * meeting's group chat.
 */
interface BubbleCallback {

    /** The bubble's body, holding its "go to chat" (btnGoToChat) and "got it" (btnGot) buttons. */
    fun getContentView(): View

    /** The view the bubble points at; null when there is none to show it by. */
    fun getAnchorView(): View?

    fun isInChatTab(): Boolean

    /** Opens the meeting's group chat. */
    fun goToChat(groupId: String)

    fun switchToChatTab()

    /** Opens the group chat in the chat tab. */
    fun openGroupChat(groupId: String)
}
