package us.zoom.zphone.zpbx.ui.cbarge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.uicommon.model.BaseListItem
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager

/**
 * The menu of a monitored call in the merge sheet: how the user takes part in it (listen, whisper
 * to the monitored user, barge in), one row each; a row asks the engine to monitor the call so.
 */
class PbxConfBargeMenuDialog : BaseContextMenuDialog() {

    companion object {
        private const val ARG_CALL_ID = "call_id"
        const val MONITOR_LISTEN = 1
        const val MONITOR_WHISPER = 2
        const val MONITOR_BARGE = 3

        fun newInstance(callId: String): PbxConfBargeMenuDialog {
            return PbxConfBargeMenuDialog().apply {
                arguments = Bundle().apply { putString(ARG_CALL_ID, callId) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ctx = inflater.context
        setContext(ctx)
        val rows = ListAdapter2<BaseListItem>(ctx)
        rows.addItem(BaseListItem(MONITOR_LISTEN, ctx.getString(R.string.zm_pbx_monitor_listen_call)))
        rows.addItem(BaseListItem(MONITOR_WHISPER, ctx.getString(R.string.zm_pbx_monitor_whisper_call)))
        rows.addItem(BaseListItem(MONITOR_BARGE, ctx.getString(R.string.zm_pbx_monitor_barge_call)))
        setAdapter(rows)
        setListener { _, position ->
            val callId = arguments?.getString(ARG_CALL_ID)
            val item = rows.getItem(position)
            if (callId != null && item != null) {
                CmmSIPCallManager.getInstance().switchMonitorType(callId, item.action)
            }
        }
        return inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, container, false)
    }
}
