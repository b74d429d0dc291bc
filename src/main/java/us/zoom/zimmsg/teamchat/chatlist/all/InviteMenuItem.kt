/*
 * A dialog list entry for the add-contacts menu that pairs a label with the action code
 * CLAllFragment dispatches on.
 */
package us.zoom.zimmsg.teamchat.chatlist.all

import us.zoom.uicommon.model.BaseListItem

class InviteMenuItem(name: String?, action: Int) : BaseListItem(action, name) {
    companion object {
        const val ACTION_DEFAULT = 0
        const val ACTION_SEARCH_BUDDY = 0
        const val ACTION_PHONE_CONTACTS = 1
    }
}
