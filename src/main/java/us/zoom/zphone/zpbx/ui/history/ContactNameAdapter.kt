package us.zoom.zphone.zpbx.ui.history

import android.content.Context
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.zimmsg.module.IMModule
import us.zoom.zmsg.MessengerTextHelper
import us.zoom.zphone.zpbx.ui.PbxCallRecordType

class ContactNameAdapter(context: Context) : ListAdapter2<PbxCallRecordType>(context) {
    /**
     * Labelled as in CallLogNameAdapter: MessengerTextHelper text for the item, using IMModule's
     * messenger.
     */
    override fun getLabel(item: PbxCallRecordType): String {
        return MessengerTextHelper.getItemText(IMModule.getMessenger(), item)
    }
}
