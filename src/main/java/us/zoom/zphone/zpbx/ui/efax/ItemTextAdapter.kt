package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.BuddyAvatarHelper
import us.zoom.zphone.zpbx.ui.PbxCallRecordType

class ItemTextAdapter(context: Context) : ListAdapter2<PbxCallRecordType>(context)
{
    /**
     * The shown text is the menu text the buddy helper gives for the item.
     */
    override fun getItemText(item: Any?): String? {
        return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), item)
    }
}
