package us.zoom.zmsg.listener

import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * The messenger listeners one page registered with its messaging context; unregisterAll removes
 * every one of them (and no other page's).
 */
class MessengerUIListenerManager(private val messengerInst: MessengerInstance) {

    private val registered = mutableListOf<MessengerUIListener>()

    fun register(listener: MessengerUIListener) {
        if (!registered.contains(listener)) {
            registered.add(listener)
            messengerInst.getMessengerUIListenerMgr().addListener(listener)
        }
    }

    fun unregisterAll() {
        registered.forEach { messengerInst.getMessengerUIListenerMgr().removeListener(it) }
        registered.clear()
    }
}
