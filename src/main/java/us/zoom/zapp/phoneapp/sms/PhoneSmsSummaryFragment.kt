package us.zoom.zapp.phoneapp.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import us.zoom.module.data.types.ZmZappMsgType
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.internal.ZappInternalUtils

/**
 * The bottom sheet of a phone app's SMS summary; PhoneSmsSummaryUI does the work. It starts half
 * open, as the chat's smart summary sheet does.
 */
class PhoneSmsSummaryFragment : ZMBaseBottomSheetFragment() {

    private var ui: PhoneSmsSummaryUI? = PhoneSmsSummaryUI(this, ZappAppInst.PT_INST)

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return ui?.onCreateView(inflater, container, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val behavior = (dialog as? BottomSheetDialog)?.behavior
        behavior?.apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            peekHeight = (resources.displayMetrics.heightPixels / 2.0).toInt()
            skipCollapsed = false
        }
        ui?.setBottomSheetBehavior(behavior)
        // The sheet callback only reports later changes, so the starting state is told by hand.
        ui?.onSheetStateChanged(BottomSheetBehavior.STATE_COLLAPSED)
    }

    override fun onPause() {
        super.onPause()
        ui?.onPause()
    }

    override fun onStop() {
        super.onStop()
        ui?.onStopView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ui?.onDestroyView()
        ui = null
    }

    companion object {

        @JvmStatic
        fun show(fragmentManager: FragmentManager?, arguments: Bundle) {
            val mgr = fragmentManager ?: return
            val tag = ZappInternalUtils.getFragmentClassName(ZmZappMsgType.OPEN_PHONE_APP_SMS_SUMMARY)
            if (shouldShow(mgr, tag, null)) {
                PhoneSmsSummaryFragment().apply {
                    this.arguments = arguments
                    showNow(mgr, tag)
                }
            }
        }
    }
}
