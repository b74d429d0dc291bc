/*
 * Shows the smart summary UI in a bottom sheet dialog, and hands view creation and teardown to an
 * IMSmartSummaryUI built at construction for the conference or PT instance, chosen by the current
 * process. Once the view exists, the sheet opens collapsed at half the screen height. Its behavior
 * is passed to the UI before the collapsed state is reported. The static show method adds the
 * sheet only when shouldShow allows it for its tag.
 */
package us.zoom.zapp.chatapp.smartsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import us.zoom.business.common.CommonConfigManager
import us.zoom.module.data.types.ZmZappMsgType
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.internal.ZappInternalUtils

class IMSmartSummaryBottomSheetFragment : ZMBaseBottomSheetFragment() {

    private var ui: IMSmartSummaryUI? = null
    /**
     * Throws if read after onDestroyView has cleared ui.
     */
    private val mUI: IMSmartSummaryUI get() = ui!!

    init {
        ui = IMSmartSummaryUI(
            this,
            if (CommonConfigManager.getInstance().isConfProcess()) ZappAppInst.CONF_INST else ZappAppInst.PT_INST
        )
    }

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mUI.onCreateView(inflater, container, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            // For example, a 2400-pixel-tall display gives a peek height of 1200.
            peekHeight = (resources.displayMetrics.heightPixels / 2.0).toInt()
            skipCollapsed = false
        }
        setTopbar(false)
        mUI.setBottomSheet((dialog as? BottomSheetDialog)?.behavior)
        // Reported directly, so the collapsed announcement and accessibility actions apply from
        // the start.
        mUI.onBottomSheetStateChanged(BottomSheetBehavior.STATE_COLLAPSED)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        mUI.onDestroyView()
        ui = null
    }
    
    companion object {

        @JvmStatic
        fun show(fragmentManager: FragmentManager?, arguments: Bundle) {
            // A null manager makes this a no-op.
            val mgr = fragmentManager ?: return
            val tag: String =
                ZappInternalUtils.getFragmentClassName(ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY)
            if (shouldShow(mgr, tag, null)) {
                IMSmartSummaryBottomSheetFragment().apply {
                    this.arguments = arguments
                    showNow(mgr, tag)
                }
            }
        }
    }
}
