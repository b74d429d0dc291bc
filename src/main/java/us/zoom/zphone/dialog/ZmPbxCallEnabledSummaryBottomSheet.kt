/*
 * Shows a bottom sheet listing who has the feature enabled on one call: the local user and/or the
 * other participants, as reported by the call manager's enabled summary for that call. Callers go
 * through show or showSheet, which store the call id in the fragment arguments. onViewCreated then
 * reads that id back and builds the list rows. If the manager has no summary for the id, or no row
 * ends up in the list, the sheet dismisses itself instead of showing an empty list.
 */
package us.zoom.zphone.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.PhoneProtos
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.BundleFactory
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.uicommon.model.BaseListItem
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSIPLineMgr
import us.zoom.zphone.utils.pbx.AsrEngineNames

class ZmPbxCallEnabledSummaryBottomSheet : ZMBaseBottomSheetFragment() {

    override fun onGetContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = inflater.inflate(
        R.layout.zm_dialog_pbx_call_enabled_summary,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup so the inflated layout's menu_list and btnCancel views exist
        // for populateMenu to look up.
        populateMenu(view)
    }

    /**
     * Rows are added in a fixed order: the local user's row first, then one row per other
     * participant. A missing arguments bundle yields a null id, which is passed to the manager
     * unchanged.
     */
    private fun populateMenu(rootView: View) {

        val callId = arguments?.getString(CALL_ID_KEY)
        val callItem = CmmSIPCallManager.getInstance().getCallEnabledSummary(callId)
        // Dismisses and returns before any view is touched, so an unknown or ended call never
        // reaches the list setup.
        if (callItem == null) {
            dismiss()
            return
        }

        setTopbar(false)

        val iconList = mutableListOf<BaseListItem>()

        if (callItem.isMyselfEnabled()) {
            val userName = ServiceBridge.getInstance().getService(IMainService::class.java)?.myName
            // Uses the name-based label only for a non-null, non-empty name, and otherwise falls
            // back to the generic "you" string.
            val youLabel = if (userName != null && !userName.isEmpty()) {
                getString(R.string.zm_pbx_you_100064, userName)
            } else {
                getString(R.string.zm_pbx_call_summary_status_you_611081)
            }
            val iconItem = BaseListItem(youLabel, null)

            // The subtitle needs the live call item, which is looked up separately from the
            // summary. If either it or the context is missing, the row keeps no subtitle.
            val callItemInstance = CmmSIPCallManager.getInstance().getCallItem(callId)
            val ctx = context
            // Outgoing calls with a default caller ID show that number instead of the call's own one
            val subtitle = if (callItemInstance != null && ctx != null) {
                if (callItemInstance.isOutgoingCall() && CmmSIPLineMgr.getInstance().isDefaultCallerIdEnabled()) {
                    getDefaultCallerId()
                } else {
                    CmmSIPCallManager.getInstance().getCallerIdText(ctx, callItemInstance)
                }
            } else null

            // An empty caller ID, such as when getDefaultCallerId finds no default entry, leaves
            // the row without a subtitle instead of showing a blank one.
            if (subtitle != null && subtitle.length > 0) {
                iconItem.setSubtitle(subtitle)
            }
            iconList.add(iconItem)
        }

        if (callItem.isOthersEnabled()) {
            val topics = callItem.getOtherParticipants()
            // Each participant becomes one row whose subtitle is its phone number after
            // formatPhoneNumber.
            for (t in topics) {
                val item = BaseListItem(t.getDisplayName(), null)
                item.setSubtitle(AsrEngineNames.formatPhoneNumber(t.getPhoneNumber()))
                iconList.add(item)
            }
        }

        // The list is empty when neither enabled flag is set, or when only others are enabled and
        // the participant list is empty. In that case the sheet closes.
        if (CollectionUtils.isListEmpty(iconList)) {
            dismiss()
            return
        }

        var adapter = ListAdapter2<BaseListItem>(context)
        adapter.setData(iconList)

        val menuList = rootView.requireViewById<ZMRecyclerView>(
            R.id.menu_list
        )
        menuList.layoutManager = LinearLayoutManager(context)
        menuList.adapter = adapter
        var decoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        decoration.setDrawable(
            resources.getDrawable(
                R.drawable.zm_divider_line_decoration_padding_start_12
            )
        )
        menuList.addItemDecoration(decoration)

        val cancelButton = rootView.requireViewById<TextView>(
            R.id.btnCancel
        )
        cancelButton.setOnClickListener {
            dismissSheet()
        }
    }

    /**
     * Scans the caller ID list in order and takes the first entry that is non-null, has a non-null
     * number and is marked default. It then formats that entry's display number. Returns null when
     * the list is null or empty, or when no entry qualifies.
     */
    private fun getDefaultCallerId(): String? {
        val shared = CmmSIPLineMgr.getInstance()
        var line: PhoneProtos.SipCallerIDProto? = null
        val numbers = shared.getCallerIdList()

        if (numbers != null && !numbers.isEmpty()) {
            val it = numbers.iterator()
            while (it.hasNext()) {
                val c = it.next()
                if (c != null && c.getNumber() != null && c.getIsDefaultNumber()) {
                    line = c
                    break
                }
            }
        }

        return line?.let { nonNull ->
            AsrEngineNames.formatPhoneNumber(nonNull.getDisplayNumber())
        }
    }

    private fun dismissSheet() {
        dismiss()
    }

    companion object {
        private const val TAG = "ZmPbxCallEnabledSummaryBottomSheet"
        private const val CALL_ID_KEY = "CALL_ID"
        const val DEFAULT_INT = 0

        @JvmStatic
        fun canShow(manager: FragmentManager, tag: String?, extra: Parcelable?): Boolean {
            return ZMBaseBottomSheetFragment.shouldShow(manager, tag, extra)
        }

        @JvmStatic
        fun showSheet(manager: FragmentManager, callId: String?) {
            show(manager, callId)
        }

        /**
         * Does nothing when canShow rejects TAG. Otherwise the sheet is created, given its call id
         * argument and shown under TAG, the same tag that canShow checks.
         */
        fun show(manager: FragmentManager, callId: String?) {
            if (canShow(manager, TAG, null)) {
                var args: Bundle? = BundleFactory.createWithString(
                    CALL_ID_KEY,
                    callId
                )
                var sheet = ZmPbxCallEnabledSummaryBottomSheet()
                sheet.setArguments(args)
                sheet.setCancelable(true)
                sheet.showNow(manager, TAG)
            }
        }
    }
}
