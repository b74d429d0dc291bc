package us.zoom.zapp.viewmodel

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.core.helper.LogHelper
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos
import java.util.EnumMap

/**
 * The app context of an instance's Zoom Apps page as other parts of the client see it: the context
 * shown now (the page is ready once it has one), a context waiting for the app page to open it,
 * and a detail page other parts ask the page to show.
 */
class ZappExternalViewModel private constructor(val appInst: ZappAppInst) {

    companion object {
        private const val TAG = "ZappExternalViewModel"
        private val instances = EnumMap<ZappAppInst, ZappExternalViewModel>(ZappAppInst::class.java)

        @JvmStatic
        fun getInstance(appInst: ZappAppInst): ZappExternalViewModel = synchronized(instances) {
            instances.getOrPut(appInst) { ZappExternalViewModel(appInst) }
        }
    }

    /** The context the page shows now. */
    @Volatile
    var currentZappContext: ZappProtos.ZappContext? = null
        private set

    /** A context handed over before the app page opened; the page opens it once and clears it. */
    @Volatile
    var pendingZappContext: ZappProtos.ZappContext? = null

    private val _detailPageFlow = MutableStateFlow<ZappProtos.ZappContext?>(null)

    /** The detail page to show (its app and address); null once shown. */
    val detailPageFlow: StateFlow<ZappProtos.ZappContext?> = _detailPageFlow

    fun isReady(): Boolean = currentZappContext != null

    fun setZappContext(context: ZappProtos.ZappContext?) {
        currentZappContext = context
    }

    fun getCurrentContext(): ZappProtos.ZappContext? = currentZappContext

    fun showDetailPage(context: ZappProtos.ZappContext) {
        _detailPageFlow.value = context
    }

    fun clearDetailPage() {
        _detailPageFlow.value = null
    }

    /**
     * Whether the page may switch to the given context: a disabled app is refused, any other
     * becomes the current context.
     */
    fun confirmContextSwitch(activity: Activity, context: ZappProtos.ZappContext): Boolean {
        if (context.isDisabled) {
            LogHelper.warn(TAG, "confirmContextSwitch: ${context.appId} is disabled.")
            return false
        }
        if (activity.isFinishing) {
            return false
        }
        currentZappContext = context
        return true
    }
}
