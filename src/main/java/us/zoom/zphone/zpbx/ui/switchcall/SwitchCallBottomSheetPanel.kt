package us.zoom.zphone.zpbx.ui.switchcall

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPLineMgr

/**
 * The list sheet of the switch-call bar when the user has more than one call on other devices: a
 * row each (the peer, the device) with its Switch button, which moves that call to this device.
 */
class SwitchCallBottomSheetPanel : BottomSheetDialogFragment() {

    private var lineCallIds: List<String>? = null
    private var switchCallActions: SwitchCallActions? = null
    private var listView: LinearLayout? = null
    /** The call whose Switch button was tapped last; the first call until then. */
    private var selectedIndex = 0

    fun setLineCallIds(ids: List<String>?) {
        lineCallIds = ids
        if (selectedIndex >= (ids?.size ?: 0)) {
            selectedIndex = 0
        }
    }

    fun setSwitchCallActions(actions: SwitchCallActions?) {
        switchCallActions = actions
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = resources.getDimensionPixelSize(R.dimen.zm_margin_normal)
        val root = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        listView = root
        refreshList()
        return root
    }

    /** Draws the rows again from the call ids. */
    fun refreshList() {
        val list = listView ?: return
        list.removeAllViews()
        val context = list.context
        lineCallIds?.forEachIndexed { index, lineCallId ->
            val item = CmmSIPLineMgr.getInstance().getCmmLineCallItem(lineCallId)
            val name = item?.getPeerDisplayName().takeUnless { TextUtils.isEmpty(it) } ?: item?.getPeerNumber()
            val device = item?.let { SwitchCallUtils.getDeviceName(it.getDeviceType().toInt(), context) }
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            row.addView(TextView(context).apply {
                text = listOfNotNull(name, device).joinToString(" · ")
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(Button(context).apply {
                setText(R.string.zm_single_switch_call_switch_btn_247529)
                setOnClickListener {
                    selectedIndex = index
                    if (switchCallActions?.handleAction(17) != true) {
                        handleSwitchAction()
                    }
                }
            })
            list.addView(row)
        }
    }

    /** Moves the chosen call to this device and closes the sheet. */
    fun handleSwitchAction() {
        val lineCallId = lineCallIds?.getOrNull(selectedIndex) ?: return
        CmmSIPLineMgr.getInstance().switchLineCall(lineCallId)
        dismiss()
    }
}
