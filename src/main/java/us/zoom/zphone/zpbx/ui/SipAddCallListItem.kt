/*
 * Builds the two options offered when adding a call: a separate item and a merge item. Each is a
 * ListItem with a label, a subtitle and a mode code. buildItems returns them in that order, with
 * mode 11 for the separate item and mode 12 for the merge item. When the call manager reports a
 * priority for the call, the merge item's subtitle includes the priority value and the item is
 * highlighted.
 */
package us.zoom.zphone.zpbx.ui

import android.content.Context
import us.zoom.uicommon.interfaces.ListItem
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipCall

class SipAddCallListItem(
    private val label: String,
    private val subtitle: String
) : ListItem {

    @JvmField
    var highlighted: Boolean = false
    /**
     * Has a private setter, so its value is assigned only through the companion's setMode inside
     * buildItems.
     */
    var mode: Int = 0
        private set

    override fun getLabel(): String = label

    override fun getSubLabel(): String? = subtitle

    override fun init(context: Context) {
        // no-op
    }

    override fun isSelected(): Boolean = false

    companion object {
        const val TAG = "SipAddCallListItem"

        @JvmStatic
        fun reset() {
            // no-op
        }

        private fun setMode(item: SipAddCallListItem, mode: Int) {
            item.mode = mode
        }

        @JvmStatic
        fun buildItems(call: SipCall, context: Context): List<SipAddCallListItem> {
            val items = ArrayList<SipAddCallListItem>()

            val separateItem = SipAddCallListItem(
                context.getString(R.string.zm_sip_conf_rolling_call_separate_title_703744),
                context.getString(R.string.zm_sip_conf_rolling_call_separate_sub_title_703744)
            )
            setMode(separateItem, 11)
            items.add(separateItem)

            // Both branches use the same title. Only the subtitle resource and the highlight
            // differ, and the priority branch formats the value from getCallPriorityValue into its
            // subtitle.
            val mergeItem = if (CmmSIPCallManager.getInstance().hasCallPriority(call)) {
                val merge = SipAddCallListItem(
                    context.getString(R.string.zm_sip_conf_rolling_to_current_title_703744),
                    context.getString(
                        R.string.zm_sip_conf_rolling_to_current_sub_title2_920903,
                        CmmSIPCallManager.getInstance().getCallPriorityValue(call)
                    )
                )
                merge.highlighted = true
                merge
            } else {
                SipAddCallListItem(
                    context.getString(R.string.zm_sip_conf_rolling_to_current_title_703744),
                    context.getString(R.string.zm_sip_conf_rolling_to_current_sub_title_703744)
                )
            }

            setMode(mergeItem, 12)
            items.add(mergeItem)
            return items
        }
    }
}
