/*
 * Drives the FLAG_SECURE window flag of activities and dialog-style fragments from one shared
 * capture-preventor state. The attach methods enroll a host unless it opts out through
 * ignorCapturePreventor. Enrolling launches a collector that runs only while the host's lifecycle,
 * or the fragment's view lifecycle, is at least STARTED. enable, disable, refreshCapturePrevention
 * and releaseCapturePreventor write a new state through the inherited state and lifecycleScope.
 * The collectors turn each state into a set or clear of the flag, and do so only when the capture
 * api reports enabled.
 */
package us.zoom.uicommon.capture.preventor.di

import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.ktx.getViewLifecycleOwnerOrNull
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.capture.preventor.base.ICapturePreventorHost
import us.zoom.uicommon.capture.preventor.state.CapturePreventorState
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmBaseActionSheet

internal class CapturePreventorDiContainerImpl(
    private val host: ICapturePreventorHost
) : CapturePreventorBinder, ICapturePreventorHost by host {
    companion object {
        private const val TAG = "CapturePreventorDiContainerImpl"
    }

    /**
     * Screen sharing is checked first, so it wins over capture prevention. If both isScreenSharing
     * and isCapturePrevented are true, the result is ScreenShareMode, and the collectors treat
     * that as clearing the flag. A null api gives UnrestrictedMode.
     */
    private fun shouldPreventCapture(): CapturePreventorState {
        return api?.let {
            if (it.isScreenSharing()) {
                LogHelper.info(TAG, "[shouldPreventCapture] screen share")
                CapturePreventorState.ScreenShareMode.INSTANCE
            } else if (it.isCapturePrevented()) {
                LogHelper.info(TAG, "[shouldPreventCapture] prevent capture")
                CapturePreventorState.SecureMode.INSTANCE
            } else {
                LogHelper.info(TAG, "[shouldPreventCapture] not prevent capture")
                CapturePreventorState.UnrestrictedMode.INSTANCE
            }
        } ?: run {
            LogHelper.info(TAG, "[shouldPreventCapture] api is null")
            CapturePreventorState.UnrestrictedMode.INSTANCE
        }
    }

    private fun isCaptureApiEnabled(): Boolean {
        // A null api counts as disabled, which makes both window helpers skip every set and clear.
        return api?.isEnabled() ?: false
    }

    override fun attachTo(activityHost: AppCompatActivity) {
        LogHelper.e(TAG, "[enrollCapturePreventor] AppCompatActivity ($activityHost)")
        // Unlike attachToActivity, this path has no ignorCapturePreventor check, so a plain
        // AppCompatActivity is always enrolled.
        enrollFragmentActivity(activityHost as FragmentActivity)
    }

    override fun attachToActivity(activity: ZMActivity) {
        // An activity that opts out gets no collector, so later state changes never touch its
        // window.
        if (activity.ignorCapturePreventor()) {
            LogHelper.e(TAG, "[enrollCapturePreventor] skip for ignor activity ($activity)")
        } else {
            LogHelper.e(TAG, "[enrollCapturePreventor] activity ($activity)")
            enrollFragmentActivity(activity)
        }
    }

    override fun attachToDialog(fragment: ZMDialogFragment) {
        if (fragment.ignorCapturePreventor()) {
            LogHelper.e(
                TAG,
                "[enrollCapturePreventor] skip for ignor dialogFragment ($fragment)"
            )
        } else {
            LogHelper.e(TAG, "[enrollCapturePreventor] dialogFragment ($fragment)")
            enrollFragment(fragment)
        }
    }

    override fun attachToBottomSheet(fragment: ZMBaseBottomSheetFragment) {
        if (fragment.ignorCapturePreventor()) {
            LogHelper.e(
                TAG,
                "[enrollCapturePreventor] skip for ignor bottomSheetFragment ($fragment)"
            )
        } else {
            LogHelper.e(TAG, "[enrollCapturePreventor] bottomSheetFragment ($fragment)")
            enrollFragment(fragment)
        }
    }

    override fun attachToActionSheet(sheet: ZmBaseActionSheet) {
        if (sheet.ignorCapturePreventor()) {
            LogHelper.e(TAG, "[enrollCapturePreventor] skip for ignor actionSheet ($sheet)")
        } else {
            LogHelper.e(TAG, "[enrollCapturePreventor] actionSheet ($sheet)")
            enrollFragment(sheet)
        }
    }

    override fun enable() {
        // The state is written inside a launched coroutine, so it may not have changed yet when
        // enable returns. With a null lifecycleScope nothing is written at all.
        lifecycleScope?.launch {
            LogHelper.e(TAG, "[startCapturePreventor]")
            state.updateCapturePreventorState(shouldPreventCapture())
        } ?: run {
            LogHelper.info(TAG, "[startCapturePreventor] lifecycleScope is null")
        }
    }

    /**
     * NotReady is ignored by both collectors, so an already applied FLAG_SECURE stays set.
     * refreshCapturePrevention also does nothing until enable runs again.
     */
    override fun disable() {
        lifecycleScope?.launch {
            LogHelper.e(TAG, "[stopCapturePreventor]")
            state.updateCapturePreventorState(CapturePreventorState.NotReady.INSTANCE)
        } ?: run {
            LogHelper.info(TAG, "[stopCapturePreventor] lifecycleScope is null")
        }
    }

    /**
     * A preventor left in NotReady by disable or release stays there; only an attached one is
     * recomputed.
     */
    override fun refreshCapturePrevention() {
        lifecycleScope?.launch {
            if (state.capturePreventorState.value is CapturePreventorState.NotReady) {
                LogHelper.info(TAG, "[syncCapturePreventor] not ready")
            } else {
                LogHelper.e(TAG, "[syncCapturePreventor]")
                state.updateCapturePreventorState(shouldPreventCapture())
            }
        } ?: run {
            LogHelper.info(TAG, "[syncCapturePreventor] lifecycleScope is null")
        }
    }

    /**
     * This has the same effect as disable: observers stop changing window flags until enable runs
     * again.
     */
    fun releaseCapturePreventor() {
        lifecycleScope?.launch {
            LogHelper.e(TAG, "[release]")
            state.updateCapturePreventorState(CapturePreventorState.NotReady.INSTANCE)
        } ?: run {
            LogHelper.info(TAG, "[release] lifecycleScope is null")
        }
    }

    private fun Window.applySecureFlag(secure: Boolean) {
        if (secure) {
            // Passing FLAG_SECURE as both value and mask changes only that bit and leaves the
            // window's other flags as they were.
            setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE,
            )
        } else {
            clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun FragmentActivity.updateActivityWindow(secure: Boolean) =
        window?.takeIf { isCaptureApiEnabled() }?.applySecureFlag(secure)

    private fun DialogFragment.updateFragmentWindow(secure: Boolean) =
        dialog?.window?.takeIf { isCaptureApiEnabled() }?.applySecureFlag(secure)

    private fun enrollFragmentActivity(activity: FragmentActivity) {
        // repeatOnLifecycle cancels collection when the activity stops and restarts it on start.
        // The whole loop ends with lifecycleScope when the activity is destroyed. Each call
        // launches a separate collector.
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.capturePreventorState.collect(ActivityStateCollector(activity))
            }
        }
    }

    /**
     * Holds one activity and maps each emitted state onto that activity's window.
     */
    private inner class ActivityStateCollector(
        private val activity: FragmentActivity,
    ) : FlowCollector<CapturePreventorState> {
        override suspend fun emit(value: CapturePreventorState) {
            handleState(value)
        }

        /**
         * NotReady and any other state leave the window untouched, so disabling does not clear a
         * FLAG_SECURE already applied.
         */
        suspend fun handleState(value: CapturePreventorState) {
            // SecureMode sets the flag, and UnrestrictedMode or ScreenShareMode clears it.
            when (value) {
                CapturePreventorState.SecureMode.INSTANCE -> {
                    activity.updateActivityWindow(true)
                }

                CapturePreventorState.UnrestrictedMode.INSTANCE,
                CapturePreventorState.ScreenShareMode.INSTANCE -> {
                    activity.updateActivityWindow(false)
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    private fun enrollFragment(fragment: DialogFragment) {
        // If the fragment has no view lifecycle owner yet, nothing is enrolled and this method
        // does not try again.
        fragment.getViewLifecycleOwnerOrNull()?.apply {
            // The coroutine lives in the view lifecycle's scope, so it ends when the fragment's
            // view is destroyed rather than when the fragment itself is.
            lifecycle.coroutineScope.launch {
                // The view lifecycle owner is looked up again once the coroutine runs
                fragment.getViewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    state.capturePreventorState.collect(DialogStateCollector(fragment))
                }
            }
        }
    }

    /**
     * Uses the same state mapping as ActivityStateCollector, but targets the dialog's window
     * instead of an activity's.
     */
    private inner class DialogStateCollector(
        private val fragment: DialogFragment
    ) : FlowCollector<CapturePreventorState> {
        override suspend fun emit(value: CapturePreventorState) {
            handleState(value)
        }

        suspend fun handleState(value: CapturePreventorState) {
            // NotReady falls to the else branch, so disabling or releasing leaves the dialog
            // window's flag as it is.
            when (value) {
                CapturePreventorState.SecureMode.INSTANCE -> {
                    fragment.updateFragmentWindow(true)
                }

                CapturePreventorState.UnrestrictedMode.INSTANCE, CapturePreventorState.ScreenShareMode.INSTANCE -> {
                    fragment.updateFragmentWindow(false)
                }

                else -> {
                    // do nothing
                }
            }
        }
    }
}
