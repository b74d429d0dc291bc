package us.zoom.zphone.zpbx.ui.merge

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.conference.MergeCallUnitBean

/**
 * The people on one call of the merge sheet (its call, type 0 local or 1 line call), a row each:
 * their name and number. The sheet type says where it was opened from (4: the merge sheet).
 */
class ParticipantListSheet(context: Context, val callUnit: MergeCallUnitBean) : ZMPrismBottomSheetDialog(context) {

    private var sheetType = 0
    private val participants = mutableListOf<PhoneProtos.ConferenceParticipantProto>()
    private var titleView: TextView? = null
    private var rowsAdapter: ArrayAdapter<String>? = null

    fun setSheetType(type: Int) {
        sheetType = type
    }

    fun getSheetType(): Int = sheetType

    /** The people listed; null lists none. */
    fun setParticipants(list: List<PhoneProtos.ConferenceParticipantProto>?) {
        participants.clear()
        list?.let { participants.addAll(it) }
        refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = context.resources.getDimensionPixelSize(R.dimen.zm_margin_normal)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        titleView = TextView(context).also { root.addView(it) }
        rowsAdapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, mutableListOf())
        root.addView(ListView(context).apply { adapter = rowsAdapter })
        setContentView(root)
        refresh()
    }

    private fun refresh() {
        titleView?.text = context.resources.getQuantityString(
            R.plurals.zm_pbx_merge_select_call_dialog_participant_num_920903, participants.size, participants.size
        )
        rowsAdapter?.let { rows ->
            rows.clear()
            rows.addAll(participants.map { if (it.name.isNullOrEmpty()) it.number else "${it.name} · ${it.number}" })
        }
    }
}
