package us.zoom.zphone.zpsi.ui.mitel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.uicommon.model.BaseListItem
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager

/**
 * The menu that End opens on the partner (Mitel) in-call screen for an incoming call: its row ends
 * the call the menu was opened for.
 */
class MitelEndCallContextMenuDialog : BaseContextMenuDialog() {

    companion object {
        private const val ARG_CALL_ID = "call_id"
        const val ACTION_END_CALL = 0

        fun show(context: Context, fragmentManager: FragmentManager, callId: String) {
            val dialog = MitelEndCallContextMenuDialog()
            dialog.arguments = Bundle().apply { putString(ARG_CALL_ID, callId) }
            dialog.setContext(context)
            val menuAdapter = ListAdapter2<BaseListItem>(context)
            menuAdapter.addItem(BaseListItem(ACTION_END_CALL, context.getString(R.string.zm_sip_in_call_end_call)).apply {
                setTextColorType(BaseListItem.TEXT_COLOR_ERROR)
            })
            dialog.setAdapter(menuAdapter)
            dialog.setListener { view, position -> handleMenuItemClick(dialog, view, position) }
            dialog.show(fragmentManager)
        }

        /** A tap on the menu's row at this position: End call hangs up the call the menu was opened for. */
        @JvmStatic
        fun handleMenuItemClick(dialog: MitelEndCallContextMenuDialog, view: View?, position: Int) {
            val item = dialog.adapter?.getItem(position) ?: return
            val callId = dialog.arguments?.getString(ARG_CALL_ID) ?: return
            if (item.action == ACTION_END_CALL) {
                CmmSIPCallManager.getInstance().hangupCall(callId, 0)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = view.context
        // On large screens the menu is capped at half of the screen.
        if (UiUtils.isLargeScreen(ctx)) {
            view.findViewById<ConstraintLayout>(R.id.content_layout)?.maxWidth = UiUtils.getMaxScreenPixels(ctx) / 2
        }
    }
}
