/*
 * Routes an incoming FCM data message to every push strategy group that has a non-empty server tag
 * present as a key in the data. When no group matches, the chat group's default handler is the
 * fallback. One shared instance is reached through getInstance.
 */
package com.belrozo.videobox.push

import android.content.Context
import com.belrozo.videobox.push.type.ZMPushHandleFactoryType
import com.google.firebase.messaging.RemoteMessage
import us.zoom.libtools.utils.StringUtils

class PushHandler private constructor() {

    companion object {
        private val instance = Holder.handler

        fun getInstance() = instance
    }

    private object Holder {
        val handler = PushHandler()
    }

    fun dispatchPush(context: Context, data: Map<String, String>, extra: RemoteMessage) {
        var handled = false
        ZMPushHandleFactoryType.values().forEach {
            val tagList = it.strategyGroup.getServerPushTagList()
            for (tag in tagList) {
                if (!StringUtils.isEmptyOrNull(tag) && data.containsKey(tag)) {
                    it.strategyGroup.handlePush(context, data, extra)
                    handled = true
                    // The break only leaves the tag loop, so one group handles a message at most
                    // once, yet several groups can each handle the same message.
                    break
                }
            }
        }
        if (!handled) {
            (ZMPushHandleFactoryType.CHAT.strategyGroup as? ZMPushChatStrategyGroup)?.handleChatDefaultPush(context, data, extra)
        }
    }

}
