package us.zoom.zphone.zpbx.ui.livetranscript

import android.content.Context
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.BuddyAvatarHelper

class TranscriptContextMenuAdapter(context: Context?) :
    ListAdapter2<IconSelectionItem>(context) {

    /**
     * Each menu row's text comes from BuddyAvatarHelper using the messenger module instance.
     */
    override fun getItemText(item: Any?): String? {
        return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), item)
    }
}
