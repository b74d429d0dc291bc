package us.zoom.zphone.zpbx.ui.livetranscript

import android.content.Context
import us.zoom.uicommon.adapter.MenuListAdapter
import us.zoom.zimmsg.module.IMModule
import us.zoom.zmsg.MenuItemTextHelper

class TranscriptContextMenuAdapter(context: Context?) :
    MenuListAdapter<IconSelectionItem>(context) {

    /**
     * Each menu row's text comes from MenuItemTextHelper using the IM module instance.
     */
    override fun getItemText(item: Any?): String {
        return MenuItemTextHelper.getText(IMModule.getInstance(), item)
    }
}
