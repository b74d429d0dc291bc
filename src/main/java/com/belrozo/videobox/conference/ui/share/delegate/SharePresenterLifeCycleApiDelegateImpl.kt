/*
 * Implements ShareActionDelegate against one bound FragmentActivity and turns share actions into
 * scene-switch intents, a conference state change, a screen-capture request or permission checks.
 * bindActivity must run first, because every other method reads the activity field and does
 * nothing or returns false while it is null. The pause, stop and sharing checks go through the
 * activity's SwitchSceneViewModel, and the three Boolean share queries check or request audio,
 * camera or storage permission. A lifecycle observer clears the field once that activity is
 * finishing or destroyed.
 */
package com.belrozo.videobox.conference.ui.share.delegate

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.helper.ConfActivityHelper
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity
import com.belrozo.videobox.conference.viewmodel.ConfStateViewModel
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.core.content.ContextCompat
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.switchscene.data.RefreshSceneReason
import us.zoom.switchscene.data.SwitchSceneReason
import us.zoom.switchscene.helper.SwitchSceneHelper
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent
import us.zoom.switchscene.ui.intent.RefreshSceneIntent
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.ZmPermissionUIUtils

class SharePresenterLifeCycleApiDelegateImpl : ShareActionDelegate {

    companion object {
        private const val TAG = "SharePresenterLifeCycleApiDelegateImpl"
    }

    /**
     * Set only by bindActivity and cleared only by the observer's onDestroy, so it holds at most
     * one activity at a time.
     */
    private var activity: FragmentActivity? = null

    /**
     * Gives null when no activity is bound, so callers skip their intent through a safe call.
     */
    private fun getSwitchSceneViewModel(): SwitchSceneViewModel? {
        return activity?.let {
            SwitchSceneHelper.getSwitchSceneViewModel(it)
        }
    }

    /**
     * Each call adds a new observer. That observer tests the field, not its own owner, so after a
     * rebind it checks whichever activity is bound at that moment.
     */
    fun bindActivity(activity: FragmentActivity) {
        LogHelper.info(TAG, "[bindActivity]")
        this.activity = activity
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
            }

            override fun onPause(owner: LifecycleOwner) {
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Release the bound activity once it is finishing or destroyed
                if (this@SharePresenterLifeCycleApiDelegateImpl.activity?.isFinishing == true ||
                    this@SharePresenterLifeCycleApiDelegateImpl.activity?.isDestroyed == true
                ) {
                    this@SharePresenterLifeCycleApiDelegateImpl.activity = null
                }
            }
        })
    }

    /**
     * Switches to the share-present scene inside the main scene and gives MeetingServiceRequest as
     * the reason.
     */
    override fun pauseShare() {
        LogHelper.info(TAG, "[showShareOutUi]")
        getSwitchSceneViewModel()?.sendUiIntent(
            CompoundSwitchIntent(
                PrincipleScene.MainScene,
                MainInsideScene.SharePresentScene,
                SwitchSceneReason.MeetingServiceRequest
            )
        )
    }

    /**
     * Asks for a scene refresh with OnShareViewClosed as the reason instead of naming a target
     * scene.
     */
    override fun stopShare() {
        LogHelper.info(TAG, "[showShareOutUi]")
        getSwitchSceneViewModel()?.sendUiIntent(
            RefreshSceneIntent(RefreshSceneReason.OnShareViewClosed)
        )
    }

    /**
     * Looks up ConfStateViewModel by its class name for the bound activity; if the lookup gives
     * null, the safe call skips setState.
     */
    override fun startShare() {
        (ConfViewModelProvider.getInstance().getViewModel(
            activity, ConfStateViewModel::class.java.name
        ) as ConfStateViewModel?)?.setState(2)
    }

    override fun resumeShare() {
        // Screen capture permission is only requested on Android L and later
        if (ZmOsUtils.isAtLeastL()) {
            // With no activity bound, nothing is requested and nothing is logged.
            activity?.let {
                MeetingPermUtils.INSTANCE.requestScreenCapturePermission(1013, it, false)
            }
        } else {
            LogHelper.warn(TAG, "[requestScreenSharePermission] not support")
        }
    }

    /**
     * Returns the RECORD_AUDIO status read before any request is sent, so a missing permission
     * gives false on this call even if the request that follows is granted.
     */
    override fun isShareActive(): Boolean {
        LogHelper.info(TAG, "[requestAudioSharePermission]")
        val ret = PermissionUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO)
        if (!ret) {
            // The field is a mutable property, so Kotlin cannot smart-cast it and the code casts
            // with !!.
            if (activity != null && activity is ZMActivity) {
                (activity!! as ZMActivity).zm_requestPermissions(
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    1027
                )
            }
        }
        return ret
    }

    /**
     * Resets the activity's request time first when it is a ZmBaseConfPermissionActivity. It then
     * asks PermissionUtils to request CAMERA, which only happens for a ZMActivity.
     */
    override fun isShareMuted(): Boolean {
        var granted = false
        if (activity != null) {
            if (activity is ZmBaseConfPermissionActivity) {
                (activity!! as ZmBaseConfPermissionActivity).resetRequestPermissionTime()
            }

            granted = if (activity is ZMActivity) {
                PermissionUtils.requestPermissions(
                    activity as ZMActivity,
                    arrayOf(Manifest.permission.CAMERA),
                    2004
                )
            } else {
                false
            }

            // Falls back to a direct permission check. For example, a plain FragmentActivity that
            // already holds CAMERA gets false from the branch above and true here.
            if (!granted &&
                activity?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) } == PackageManager.PERMISSION_GRANTED) {
                granted = true
            }
        }

        LogHelper.info(TAG, "[requestShareCameraPermission] result:$granted")

        return granted
    }

    /**
     * A missing view model makes the result null, which the return turns into false.
     */
    override fun isSharing(): Boolean {
        val result = getSwitchSceneViewModel()?.isSceneShowing(
            PrincipleScene.MainScene,
            MainInsideScene.SharePresentScene
        )
        LogHelper.info(TAG, "[isInShareOutUi] result:$result")
        return result ?: false
    }

    /**
     * Returns whatever requestPermissions reports for the storage permission set, and false when
     * the activity is not a ZMActivity.
     */
    override fun isShareLocked(): Boolean {
        var b = false
        if (activity != null && activity is ZMActivity) {
            b = PermissionUtils.requestPermissions(
                activity as ZMActivity,
                ZmPermissionUIUtils.getStoragePermissions(),
                1029
            )
        }
        return b
    }

    /**
     * The title is dropped when no activity is bound.
     */
    override fun setShareTitle(s: String) {
        activity?.let { ConfActivityHelper.setShareTitle(it, s) }
    }
}
