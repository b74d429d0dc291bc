package us.zoom.zphone.zpbx.ui.history

import android.content.Context
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.BuddyAvatarHelper
import us.zoom.zphone.zpbx.ui.PbxCallRecordType

class ContactNameAdapter(context: Context) : ListAdapter2<PbxCallRecordType>(context) {
    /**
     * Labelled as in CallLogNameAdapter: BuddyAvatarHelper's menu text for the item, using the
     * messenger module.
     */
    override fun getItemText(item: Any?): String? {
        return BuddyAvatarHelper.getMenuItemText(MessengerModule.getMessengerInstance(), item)
    }
}
