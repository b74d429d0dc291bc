package us.zoom.zimmsg.chats

import us.zoom.zmsg.fragment.comm.business.LinkPreviewModule
import us.zoom.zmsg.fragment.comm.business.MessageLookup
import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * The link previews of a list whose messages the lookup holds (the bookmarks list): a preview
 * that arrives refreshes its message there.
 */
class ChatLinkPreviewModule(messages: MessageLookup, messengerInst: MessengerInstance) : LinkPreviewModule(messengerInst) {
    init {
        setListener(messages)
    }
}
