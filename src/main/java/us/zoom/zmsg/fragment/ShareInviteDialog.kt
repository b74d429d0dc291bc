/*
 * Base dialog that copies the session id, link id and TTL from its arguments into companion fields
 * during onCreate. It then sets up the context menu the subclass returns.
 */
package us.zoom.zmsg.fragment

import android.content.Context
import android.os.Bundle
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog

abstract class ShareInviteDialog : ReactionContextMenuDialog() {

    companion object {
        /**
         * These are shared by every instance; each onCreate or setter call overwrites them.
         */
        private var sessionId: String? = null // 值传递--sessionId
        private var linkId: String? = null // 值传递--linkId
        private var ttl: Long? = null // 值传递--ttl

        const val SESSION_ID_KEY = "session_id"
        const val LINK_ID_KEY = "link_id"
        const val TTL_KEY = "ttl"

        fun setSessionId(value: String?) {
            sessionId = value // 通过静态方法设置值
        }

        fun setLinkId(value: String?) {
            linkId = value // 通过静态方法设置值
        }

        fun setTtl(value: Long?) {
            ttl = value // 通过静态方法设置值
        }

        fun getSessionId(): String? {
            return sessionId // 返回sessionId的值
        }

        fun getLinkId(): String? {
            return linkId // 返回linkId的值
        }

        fun getTtl(): Long? {
            return ttl // 返回ttl的值
        }
    }


    abstract fun refreshMenu()

    abstract fun createContextMenu(context: Context, ttl: Long?): ReactionContextMenuDialog.Builder?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionId = arguments?.getString(SESSION_ID_KEY)
        linkId = arguments?.getString(LINK_ID_KEY)
        // Bundle.getLong returns 0 for a missing key, so ttl is null only when arguments is null.
        ttl = arguments?.getLong(TTL_KEY)

        val context = requireContext()
        // This runs after the fields are set, so the getters return this dialog's values; a null
        // builder skips setup.
        val contextMenu = createContextMenu(context, ttl)
        if (contextMenu != null) {
            setupContextMenu(contextMenu)
        } else {
            return
        }

    }

}
