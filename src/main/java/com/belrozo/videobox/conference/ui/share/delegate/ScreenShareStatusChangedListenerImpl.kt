/*
 * Drives the floating screen-share toolbar, which holds the annotation and stop-share buttons,
 * from share-out callbacks. onShareStopped reads two preference flags and builds a toolbar unless
 * both buttons are hidden. onShareStarted then marks sharing and shows it. onStart registers a
 * desktop-mode receiver and a share sink. onStop destroys the toolbar and unregisters the
 * receiver. Every toolbar swap goes through updateToolbar, which keeps the annotation helper's
 * registration in step with whether a toolbar exists. A desktop-mode change rebuilds the toolbar
 * and keeps its annotation visibility. Custom sharing loads a handler class by name and starts it
 * on the main looper.
 */
package com.belrozo.videobox.conference.ui.share.delegate

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.coroutineScope
import com.belrozo.annotate.ShareScreenAnnoToolbar
import com.belrozo.annotate.ZmAnnotationSessionHelper
import com.belrozo.videobox.InMeetingSettingsActivity
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession
import com.belrozo.videobox.conference.model.data.AnnotationStartInfo
import com.belrozo.videobox.conference.model.message.InnerMsg
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType
import com.belrozo.videobox.helper.ScreenShareAnnotationToolbarHelper
import com.belrozo.videobox.helper.ScreenShareAnnotationToolbarListener
import com.belrozo.videobox.util.DesktopModeReceiver
import com.belrozo.videobox.util.IShareCustomScreenHandler
import com.belrozo.videobox.utils.meeting.MeetingSessionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareSink
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.listener.ShareOutListener
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.services.ExceptionReporter
import us.zoom.libtools.services.ServiceRegistry
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.share.base.ShareBase

/**
 * At most one toolbar is held at a time. The host supplies the view model for annotation status
 * updates and the lifecycle owner used by runOnMainScope.
 */
class ScreenShareStatusChangedListenerImpl(
    private val host: ShareUIDelegate
) : ShareOutListener {
    companion object {
        private const val TAG = "ScreenShareStatusChangedListenerImpl"

        /**
         * Static, so it captures no instance state. The handler gets the application context, not
         * an activity context.
         */
        @JvmStatic
        private fun startCustomShare(shareCustomScreenHandler: IShareCustomScreenHandler) {
            shareCustomScreenHandler.onStartedShareCustomScreen(ZmBaseApplication.getAppContext())
        }
    }

    /**
     * Both flags are set from preferences in onShareStopped. When both are true, no toolbar is
     * built, either there or on a desktop-mode change.
     */
    var hideAnnotation: Boolean = false
    var hideStopShare: Boolean = false
    /**
     * True between onShareStarted and onStop. It decides whether a toolbar rebuilt on a
     * desktop-mode change is shown right away.
     */
    private var sharing: Boolean = false
    private var toolbar: ShareScreenAnnoToolbar? = null
    private var desktopModeReceiver: DesktopModeReceiver? = null
    private var mainHandler: Handler? = null

    /**
     * Forwards annotation helper events to whichever toolbar is current. updateToolbar registers
     * it only while a toolbar exists, and the null-safe calls drop events that arrive after the
     * toolbar is cleared.
     */
    private val screenShareAnnotationDelegate by lazy(LazyThreadSafetyMode.NONE) {
        object : ScreenShareAnnotationToolbarListener {
            override fun onAnnotateStartedUp(annotationStartInfo: AnnotationStartInfo) {
                toolbar?.onAnnotateStartedUp(annotationStartInfo)
            }
            /**
             * Sends the change to the same listener the toolbar uses, so helper events and toolbar
             * events trigger the same updates.
             */
            override fun onAnnoStatusChanged() {
                shareScreenAnnoToolbarListener.onAnnoStatusChanged()
            }
            override fun onAnnotateShutDown() {
                toolbar?.onAnnotateShutDown()
            }
            override fun setAnnoToolbarVisible(visible: Boolean) {
                toolbar?.setAnnoToolbarVisible(visible)
            }
        }
    }
    private val shareScreenAnnoToolbarListener by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareScreenAnnoToolbar.Listener {
            override fun onAnnoStatusChanged() {
                InMeetingSettingsActivity.updateIfExists()
                // Skipped silently if the view model, holder or live data is null.
                host.getConfViewModel()?.getConfLiveDataHolder()?.getAnnotationLiveData(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED)?.value = true
                MeetingSessionHelper.sendInnerMsg(InnerMsg(ZmConfInnerMsgType.ANNOTATE_STATUS_CHANGED, true))
            }
            override fun onClickStopShare() {
                SharePresenterMgrFacade.INSTANCE.di.commandUseCase.onShareDismiss()
            }
        }
    }
    /**
     * Unobserves itself on the first stop, so onStart must observe it again for the next share.
     */
    private val shareUiSink by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareSink {
            override fun onShareStopped(confInstInfo: ConfInstInfo, reason: String) {
                LogHelper.info(TAG, "[OnStopSendShare]")
                SharePresenterMgrFacade.INSTANCE.di.commandUseCase.onStopSendShareForScreenShare()
                MeetingSdkMgr.INSTANCE.container.shareSinkObservable.unobserve(this)
            }
        }
    }
    private val desktopModeListener by lazy(LazyThreadSafetyMode.NONE) {
        object : DesktopModeReceiver.Listener {
            override fun onDesktopModeChanged(isDesktopMode: Boolean) {
                // Read before destroy, because the replacement toolbar starts blank. For example,
                // if annotation was started and sharing is true, the new toolbar is shown with its
                // annotation toolbar visible again.
                val state = toolbar?.isAnnotationStart() ?: false
                toolbar?.destroy()
                // Clears the destroyed toolbar from the field and unregisters the helper. This
                // way, when both buttons are hidden, no stale toolbar is left behind.
                updateToolbar(null)
                if (!hideAnnotation || !hideStopShare) {
                    updateToolbar(ShareScreenAnnoToolbar(shareScreenAnnoToolbarListener))
                }
                if (sharing) {
                    toolbar?.let {
                        it.showToolbar()
                        it.setAnnoToolbarVisible(state)
                    }
                }
            }
        }
    }
    /**
     * Returns null when no session exists for the current conference type or when the session is
     * not an AnnotationSession.
     */
    private fun getAnnotationSession(): AnnotationSession? {
        return (ShareBase.INSTANCE.di.annotationController.getAnnotationSession(
            ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType) as? AnnotationSession)
    }
    private fun updateToolbar(toolbar: ShareScreenAnnoToolbar?) {
        // Makes repeated calls with the same value a no-op, including null twice, so the helper is
        // never registered or unregistered twice in a row.
        if (this.toolbar == toolbar) {
            return
        }

        if (toolbar == null) {
            ScreenShareAnnotationToolbarHelper.INSTANCE.unregister()
        } else {
            ScreenShareAnnotationToolbarHelper.INSTANCE.register(screenShareAnnotationDelegate)
        }

        this.toolbar = toolbar
    }

    // Runs the block on the main dispatcher within the host's lifecycle scope.
    private fun runOnMainScope(block: () -> Unit) {
        // Without a lifecycle owner the block is dropped. A launched block is cancelled when that
        // lifecycle ends.
        host.getLifecycleOwner()?.let { lifecycleOwner ->
            lifecycleOwner.lifecycle.coroutineScope.launch {
                withContext(Dispatchers.Main) {
                    block()
                }
            }
        }
    }
    override fun onShareMessage(handlerClassName: String) {
        LogHelper.info(TAG, "[onCustomShareStart] handler class:$handlerClassName")

        try {
            // newInstance needs an accessible no-argument constructor. A class that does not
            // implement the interface throws ClassCastException, which the catch below handles.
            val handler = Class.forName(handlerClassName)
                .newInstance() as IShareCustomScreenHandler
            // Created once on first use and reused for later custom shares.
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            mainHandler?.post { startCustomShare(handler) }
        } catch (e: Exception) {
            LogHelper.error(TAG, "[onCustomShareStart] error:$e")
            // If no reporter service is registered, the failure is only logged.
            ServiceRegistry.getInstance().getService(ExceptionReporter::class.java)?.report(
                Thread.currentThread(),
                e, "ScreenShareStatusChangedListenerImpl CustomShare")
        }
    }
    override fun onShareStopped() {
        LogHelper.info(TAG, "[onPrepare]")
        hideAnnotation = PreferenceUtil.readBooleanValue("sdk_hide_screen_share_toolbar_annotation", false)
        hideStopShare = PreferenceUtil.readBooleanValue("sdk_hide_screen_share_toolbar_stopshare", false)
        // No toolbar is needed when both the annotation and the stop-share buttons are hidden.
        if (!hideAnnotation || !hideStopShare) {
            updateToolbar(ShareScreenAnnoToolbar(shareScreenAnnoToolbarListener))
        }
    }
    override fun onShareError() {
        LogHelper.info(TAG, "[onOrientationChanged]")
        // Forwards a layout refresh to the toolbar, if one exists.
        toolbar?.updateLayoutparameter()
    }
    override fun onShareReady() {
        LogHelper.info(TAG, "[onScreenOff]")
        // Ends the share through the same command as the toolbar's stop button.
        SharePresenterMgrFacade.INSTANCE.di.commandUseCase.onShareDismiss()
    }
    override fun onShareClosed() {
        LogHelper.info(TAG, "[onScreenRotated]")
        toolbar?.onRotated()
    }
    override fun onShareStarted() {
        LogHelper.info(TAG, "[onStarted]")
        // Set even when no toolbar exists, so a later desktop-mode rebuild still knows a share is
        // running.
        sharing = true
        toolbar?.showToolbar()
    }
    override fun onShareStateChanged(isHdpi: Boolean) {
        runOnMainScope {
            // The session is looked up when the block runs on the main thread, not when the
            // callback arrives.
            getAnnotationSession()?.let {
                ZmAnnotationSessionHelper.setIsHDPI(it, isHdpi)
            }
        }
    }
    override fun onShareConfigChanged(newConfig: Configuration) {
        LogHelper.info(TAG, "[onLocalChanged]")
        toolbar?.onLocaleChange(newConfig)
    }
    override fun onStart() {
        LogHelper.info(TAG, "[onStart]")
        // The receiver is created on the first onStart after construction or after onStop, then
        // reused.
        val desktopModeReceiver = desktopModeReceiver ?: DesktopModeReceiver().also { desktopModeReceiver = it }
        desktopModeReceiver.setListener(desktopModeListener)
        desktopModeReceiver.register(ZmBaseApplication.getAppContext())
        // Observed on each start because shareUiSink unobserves itself when a share stops.
        MeetingSdkMgr.INSTANCE.container.shareSinkObservable.observe(shareUiSink)
    }
    override fun onStop() {
        LogHelper.info(TAG, "[onStop]")
        // Clears sharing first, so nothing that runs during teardown shows a toolbar. Then it
        // destroys the toolbar and unregisters the helper through updateToolbar.
        sharing = false
        toolbar?.destroy()
        updateToolbar(null)
        // Dropping the reference makes the next onStart create and register a fresh receiver.
        desktopModeReceiver?.let {
            it.unregister(ZmBaseApplication.getAppContext())
            desktopModeReceiver = null
        }
    }
}
