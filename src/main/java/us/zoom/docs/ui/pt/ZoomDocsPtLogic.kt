/*
 * Ties a docs page to an AIC service on tablets. On create it registers a config callback that
 * refreshes the UI and a UI-ready callback, but only when the UI is a PtDocsUi. When the UI
 * reports ready, any pending view-model message is forwarded first, then the "docs" UI context is
 * registered and PtManager is attached to the host activity. onDestroy undoes the service and UI
 * registrations under the same tablet check, so both lifecycle methods must see the same device
 * result to stay balanced.
 */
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

public class ZoomDocsPtLogic @JvmOverloads public constructor(hostFragment: Fragment, ui: ZoomDocsUniteUI) : ZoomDocsUniteLogic(hostFragment, ui) {
    
    private val docsUi: ZoomDocsUniteUI = ui

    // Refreshes the PT UI when the AIC configuration changes.
    private val aicCallback: AicConfigCallback = AicConfigCallback {
        // A safe cast, so a UI that is not a PtDocsUi is simply not refreshed.
        val ptUi = mUi as? PtDocsUi
        if (ptUi != null) {
            ptUi.refreshUi()
        }
    }

    // Loads the pending docs data and registers the AIC context once the PT UI is ready.
    private val ptUiCallback: PtUiCallback = PtUiCallback {
        // The pending message is sent before the AIC context is registered; with no pending
        // message only the registration runs.
        val pendingMessage = ChatDocsViewModel.getInstance().getPendingMessage()
        if (pendingMessage != null) {
            sendToViewModel(pendingMessage)
        }
        // This runs on every ready signal, so each one registers a new DocsAicContext and attaches
        // PtManager again.
        registerAicContext()
    }

    public fun getDocsUi(): ZoomDocsUniteUI = docsUi

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is skipped entirely on non-tablets, and onDestroy applies the same check.
        if (ZmDeviceUtils.isTabletNew()) {
            val aicService = ServiceBridge.getInstance().getService(IChatAicService::class.java)
            if (aicService != null) {
                aicService.registerAicConfigCallback(aicCallback)
            }
            val ptUi = mUi as? PtDocsUi
            if (ptUi != null) {
                ptUi.setPtUiCallback(ptUiCallback)
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (ZmDeviceUtils.isTabletNew()) {
            val aicService = ServiceBridge.getInstance().getService(IChatAicService::class.java)
            if (aicService != null) {
                // Drops the UI context that registerAicContext added, then the config callback
                // registered in onCreate.
                aicService.unregisterAicUIContext()
                aicService.unregisterAicConfigCallback(aicCallback)
            }
            val ptUi = mUi as? PtDocsUi
            if (ptUi != null) {
                // Clearing the callback keeps a late ready signal from reaching this logic after
                // destroy.
                ptUi.setPtUiCallback(null)
            }
        }
    }

    public fun isPtUi(): Boolean = mUi is PtDocsUi

    /**
     * A PT UI reports false and any other UI true; ZoomDocsShareLogic always reports true.
     */
    public override fun canAdjustWindow(): Boolean = !isPtUi()

    public fun setupBackCallback(contentView: View, savedInstanceState: Bundle?) {
        // Does nothing when the host activity is not a ZMActivity.
        val activity = mAttachedFragment.activity as? ZMActivity
        if (activity != null) {
            activity.disableFinishActivityByGesture(true)
            // Tying the callback to the view lifecycle owner removes it when the fragment view is
            // destroyed, so blocking ends with the view.
            activity.onBackPressedDispatcher.addCallback(mAttachedFragment.viewLifecycleOwner, BlockingBackCallback())
        }
    }

    private fun registerAicContext() {
        val aicService = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        if (aicService != null) {
            aicService.registerAicUIContext(DocsAicContext())
        }
        // PtManager is attached even when the AIC service is missing and no context was
        // registered.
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
