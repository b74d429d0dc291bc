/*
 * Shows everyone a call summary has been shared with, as a list with a single Done button. The
 * summary id comes in the arguments under "CALL_SUMMARY_ID". onViewCreated looks the summary up in
 * CmmSIPAICompanionManager, reverses its recipient list and hands it to ShareToAdapter. The
 * companion chooses the host: a separate activity for phones, or a page in a container dialog for
 * tablets. dismissSelf closes whichever host was used.
 */
package us.zoom.zphone.zpbx.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import java.util.Collections
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding
import us.zoom.zphone.server.CmmSIPAICompanionManager

class PbxHistorySummaryShareHistoryFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "PbxHistorySummaryShareHistoryFragment"

        /**
         * Launches through SimpleActivity on behalf of parentFragment, with request code 0.
         */
        @JvmStatic
        fun show(parentFragment: Fragment, callSummaryId: String?) {
            val args = Bundle()
            args.putString("CALL_SUMMARY_ID", callSummaryId)
            SimpleActivity.show(
                parentFragment,
                PbxHistorySummaryShareHistoryFragment::class.java.name,
                args,
                0
            )
        }

        /**
         * The container type is checked first, and its content is replaced in place by a new
         * instance. Any other ZMDialogFragment gets a fresh container dialog on the manager from
         * getFragmentManagerByType(2). Any other parent opens nothing.
         */
        @JvmStatic
        fun showFragment(parentFragment: Fragment, callSummaryId: String?) {
            if (parentFragment is ZmContainerDialogFragment) {
                val fragment = PbxHistorySummaryShareHistoryFragment()
                val args = Bundle()
                args.putString("CALL_SUMMARY_ID", callSummaryId)
                fragment.arguments = args
                parentFragment.replaceFragment(fragment)
            } else if (parentFragment is ZMDialogFragment) {
                val args = Bundle()
                args.putString("CALL_SUMMARY_ID", callSummaryId)
                val fmManager = parentFragment.getFragmentManagerByType(2)
                ZmContainerDialogFragment.showDialog(
                    fmManager,
                    PbxHistorySummaryShareHistoryFragment::class.java.name,
                    args
                )
            }
        }
    }

    private var _binding: ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an id there is no lookup, and the Done button and list are never set up.
        val callSummaryId = arguments?.getString("CALL_SUMMARY_ID") ?: return
        // The Done button and list are set up only when both the summary and its shareRecipients
        // are non-null. Collections.reverse works in place, so the adapter receives the same list
        // object that the summary returned.
        CmmSIPAICompanionManager.getInstance().getCallSummary(callSummaryId)
            ?.shareRecipients?.let {
                // newest first
                Collections.reverse(it)
                with(binding) {
                    btnDone.setOnClickListener {
                        dismissSelf()
                    }
                    listHistory.layoutManager = LinearLayoutManager(context)
                    listHistory.adapter = ShareToAdapter(it)
                }
            }
    }

    private val binding get() = _binding!!

    /**
     * Uses the same close rules as the share screen. A tablet container pops one back-stack entry
     * or closes entirely, a plain dialog closes itself, and a phone calls finishFragment.
     */
    private fun dismissSelf() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = this.parentFragment

            if (parentFragment is ZmContainerDialogFragment) {
                // dismiss the container fragment
                val fmManager = getFragmentManagerByType(1)
                if (fmManager != null && fmManager.backStackEntryCount > 0) {
                    fmManager.popBackStack()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
            } else {
                // dismiss this fragment
                this.dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }
}
