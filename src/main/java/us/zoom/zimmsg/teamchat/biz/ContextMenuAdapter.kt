/*
 * Supplies each status menu row's text by resolving the item through BuddyAvatarHelper.
 */
package us.zoom.zimmsg.teamchat.biz

import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.uicommon.model.BaseListItem
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.BuddyAvatarHelper

/**
 * Adapter for the status note context menu items.
 */
class ContextMenuAdapter(ctx: ZMActivity) : ListAdapter2<BaseListItem>(ctx) {
    override fun getItemText(item: Any?): String {
        // A null result becomes an empty string, so the row shows no text.
        return BuddyAvatarHelper.getMenuItemText(MessengerModule.getMessengerInstance(), item).orEmpty()
    }
}
