/*
 * Labels each PbxCallRecordType entry with the text MessengerTextHelper.getItemText gives for it,
 * fetching the messenger from IMModule on every call.
 */
package us.zoom.zphone.zpbx.ui.history

import android.content.Context
import us.zoom.zimmsg.module.IMModule
import us.zoom.zmsg.MessengerTextHelper
import us.zoom.zphone.zpbx.ui.CallIdFormatDialog
import us.zoom.zphone.zpbx.ui.PbxCallRecordType

class CallLogNameAdapter(context: Context, query: String) : CallIdFormatDialog<PbxCallRecordType>(context, query) {
    override fun getLabel(item: PbxCallRecordType): String {
        return MessengerTextHelper.getItemText(IMModule.getMessenger(), item)
    }
}
