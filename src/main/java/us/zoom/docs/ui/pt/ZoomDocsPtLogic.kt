package us.zoom.docs.ui.pt

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import us.zoom.aicplus.pt.mgr.PtManager
import us.zoom.bridge.ServiceBridge
import us.zoom.docs.ui.ZoomDocsUniteLogic
import us.zoom.docs.ui.ZoomDocsUniteUI
import us.zoom.docs.viewmodel.ChatDocsViewModel
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.bridge.aic.AicConfigCallback
import us.zoom.module.api.bridge.aic.AicUIContext
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.uicommon.activity.ZMActivity

/**
 * AIC and PT wiring only happens on tablets (isTabletNew). onCreate and onDestroy check the same
 * condition, so registrations stay paired.
 */
public class ZoomDocsPtLogic @JvmOverloads public constructor(hostFragment: Fragment, ui: ZoomDocsUniteUI) : ZoomDocsUniteLogic(hostFragment, ui) {
    
    private val docsUi: ZoomDocsUniteUI = ui

    // Refreshes the PT UI when the AIC configuration changes.
    private val aicCallback: AicConfigCallback = AicConfigCallback {
        val v0 = mUi as? PtDocsUi
        if (v0 != null) {
            v0.refreshUi()
        }
    }

    // Loads the pending docs data and registers the AIC context once the PT UI is ready.
    private val ptUiCallback: PtUiCallback = PtUiCallback {
        // Pending data is forwarded before the AIC context is registered.
        val v0 = ChatDocsViewModel.getInstance().getPendingMessage()
        if (v0 != null) {
            sendToViewModel(v0)
        }
        registerAicContext()
    }

    public fun getDocsUi(): ZoomDocsUniteUI = docsUi

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ZmDeviceUtils.isTabletNew()) {
            val v1 = ServiceBridge.getInstance().getService(IChatAicService::class.java)
            if (v1 != null) {
                v1.registerAicConfigCallback(aicCallback)
            }
            val v2 = mUi as? PtDocsUi
            if (v2 != null) {
                v2.setPtUiCallback(ptUiCallback)
            }
        }
    }

    /**
     * Clearing the UI callback stops ptUiCallback from firing after destroy.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (ZmDeviceUtils.isTabletNew()) {
            val v1 = ServiceBridge.getInstance().getService(IChatAicService::class.java)
            if (v1 != null) {
                v1.unregisterAicUIContext()
                v1.unregisterAicConfigCallback(aicCallback)
            }
            val v2 = mUi as? PtDocsUi
            if (v2 != null) {
                v2.setPtUiCallback(null)
            }
        }
    }

    public fun isPtUi(): Boolean = mUi is PtDocsUi

    /**
     * The PT UI never lets the window be adjusted; other UIs always do.
     */
    public override fun canAdjustWindow(): Boolean = !isPtUi()

    /**
     * Only for ZMActivity hosts; other hosts are left unchanged. The callback is tied to the view
     * lifecycle owner, so it must run while the fragment has a view, and it is removed when that
     * view is destroyed.
     */
    public fun setupBackCallback(contentView: View, savedInstanceState: Bundle?) {
        val v0 = mAttachedFragment.activity as? ZMActivity
        if (v0 != null) {
            v0.disableFinishActivityByGesture(true)
            val v1 = v0.onBackPressedDispatcher
            val v2 = mAttachedFragment.viewLifecycleOwner
            val v3 = BlockingBackCallback()
            v1.addCallback(v2, v3)
        }
    }

    private fun registerAicContext() {
        val v0 = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        if (v0 != null) {
            v0.registerAicUIContext(DocsAicContext())
        }
        // Attach runs even when the AIC service is absent; the activity may be null here.
        PtManager.getInstance().attach(mAttachedFragment.activity)
    }

    // Consumes back presses so they never reach the activity.
    public class BlockingBackCallback : OnBackPressedCallback(true) {
        public override fun handleOnBackPressed() {}
    }

    public class DocsAicContext : AicUIContext() {
        public override fun getContextName(): String = "docs"
    }

    public companion object {
        private const val TAG: String = "ZoomDocsPtLogic"

        @JvmStatic
        public fun isPtLaunchBundle(savedInstanceState: Bundle?): Boolean =
            savedInstanceState != null && savedInstanceState.getInt("from", 0) == 2
    }
}
