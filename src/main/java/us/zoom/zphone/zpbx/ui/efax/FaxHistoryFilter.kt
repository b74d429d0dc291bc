/*
 * Maps stored filter IDs to fax list filters. fromId matches the id value, not declaration order,
 * and returns null for an unknown ID.
 */
package us.zoom.zphone.zpbx.ui.efax

enum class FaxHistoryFilter(val id: Int) {
    ACTION_INBOX(0),
    ACTION_FOLLOW_UP(2),
    ACTION_SENT(1),
    ACTION_DRAFTS(3),
    ACTION_DELETED(4);

    companion object {
        fun fromId(id: Int): FaxHistoryFilter? = FaxHistoryFilter.entries.firstOrNull { it.id == id }
    }
}
