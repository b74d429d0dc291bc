/*
 * Shows the AI companion page as a fully expanded, edge-to-edge bottom sheet and hands its view,
 * dialog keyboard setup and lifecycle, permission and activity-result callbacks to an
 * AicPlusPtLogic. A companion-held instance lets showIn dismiss an earlier sheet before showing a
 * new one; onCreate sets that instance and onDestroy clears it. Creation binds the fragment to the
 * chat AIC service and observes a view model's hide signal, which dismisses the sheet. A sheet
 * rebuilt from saved state dismisses itself instead of staying open.
 */
package us.zoom.aicplus.pt.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.aicplus.base.ui.AicPlusErrorViewLogic
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry
import us.zoom.aicplus.pt.viewmodel.AicPlusNormalViewModel
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.prism.extension.ViewUtils
import us.zoom.unite.logic.BaseUniteUi
import us.zoom.videomeetings.R

class AicPlusPtFragment : ZMPrismBottomSheetDialogFragment() {

    /**
     * The logic gets an error-view UI with the title hidden, and keyboard handling is turned on by
     * the final true.
     */
    private val logic: AicPlusPtLogic<AicPlusPtFragment> = AicPlusPtLogic(this, AicPlusErrorViewLogic(this, BaseUniteUi.UiBuilder(this).setViewVisible(BaseUniteUi.UiBuilder.ViewVisible().setTitleShow(false))), true)

    companion object {

        private var instance: AicPlusPtFragment? = null

        @JvmStatic
        fun showIn(fragmentActivity: FragmentActivity?) {
            if (fragmentActivity != null) {
                // The tag is the companion class's simple name, "Companion", so the duplicate
                // check only finds sheets that were added through showIn.
                val tag = Companion::class.java.simpleName
                if (fragmentActivity.supportFragmentManager.findFragmentByTag(tag) == null) {
                    val fragment = AicPlusPtFragment()
                    fragment.arguments = Bundle()

                    fragment.apply {
                        // With an earlier instance, that sheet is dismissed and the new one is
                        // queued with show(). With no instance, showNow commits the new sheet at
                        // once.
                        instance?.apply {
                            dismiss()
                            fragment.show(fragmentActivity.supportFragmentManager, tag)
                        } ?: run {
                            this.showNow(fragmentActivity.supportFragmentManager, tag)
                        }
                    }

                }
            }
        }
    }

    /**
     * Nothing is dismissed once the fragment is detached from its activity. Once the activity's
     * state is saved, dismissAllowingStateLoss is used, because a plain commit would throw at that
     * point.
     */
    override fun dismiss() {
        activity?.supportFragmentManager?.apply {
            if (isStateSaved) {
                dismissAllowingStateLoss()
            } else {
                super.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // The handle height is read before the post. If it is null, the full screen height is
        // used.
        val handleViewHeight = dialog?.findViewById<View>(R.id.dragHandleView)?.height
        dialog?.findViewById<View?>(R.id.contentContainer)?.let { view ->
            view.post {
                ViewUtils.requestInsetsWhenAttached(view)
                view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Once per configuration change: the sheet takes the new screen height
                        // less the drag handle.
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val screenHeight = (configuration.screenHeightDp * view.resources.displayMetrics.density).toInt()
                        view.layoutParams.height = screenHeight - (handleViewHeight ?: 0)
                        view.requestLayout()
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logic.onCreate(savedInstanceState)
        instance = this
        ServiceBridge.getInstance().getService(IChatAicService::class.java)?.run {
            bindAppFragment(this@AicPlusPtFragment)
            notifyTabChanged()
        }
        // The fragment is the lifecycle owner, so hide events only reach it while it is active.
        // Each event dismisses the sheet.
        ViewModelRegistry.getInstance().getViewModel(this@AicPlusPtFragment, AicPlusNormalViewModel::class.java).hideLiveData.observe(this@AicPlusPtFragment) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        return ZMPrismBottomSheetDialog(requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING).apply {
            // skipCollapsed means the sheet never rests half-open. It starts expanded, and
            // dragging it down hides it completely.
            behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            setSheetHeight(-1)
            setEdgeToEdge(true)
            setTopMargin(0)
            // The logic adds keyboard-inset handling after the sheet's own settings are applied.
            logic.configureDialog(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The logic is torn down before super. The static instance and the service binding are
     * released afterwards.
     */
    override fun onDestroy() {
        logic.onDestroy()
        super.onDestroy()
        instance = null
        ServiceBridge.getInstance().getService(IChatAicService::class.java)?.run {
            unBindAppFragment()
            unregisterAicUIContext()
        }
    }

    override fun onDestroyView() {
        logic.onDestroyView()
        // The dialog's insets listener forwards to the logic, so it is cleared before the view is
        // gone.
        dialog?.setInsetsListener(null)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A non-null bundle means the sheet was recreated from saved state. It is closed instead
        // of being rebuilt.
        if (savedInstanceState != null) {
            dismiss()
        }
    }
}
