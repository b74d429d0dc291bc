/*
 * Singleton that owns the in-person meeting state: the api passed to initialize, the DI container
 * whose ctrl receives all calls, an initialized flag and an application context. initialize stores
 * the api and starts the ctrl once. uninitialize stops the ctrl, swaps in a fresh container and
 * clears the api. attachActivity, detachActivity, updateSpeakerName and disableVoiceRecorder do
 * nothing unless initialized. getDiContainer and createPersonalMeetingPage work in either state.
 */
package us.zoom.meeting.inperson

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.annotation.MainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.inperson.api.InPersonMeetingApi
import us.zoom.meeting.inperson.di.ZmInPersonmMeetingDIContainer
import us.zoom.meeting.inperson.page.ZmPersonalMeetingPage

object ZmPersonalMeetingMgr {
    private var initialized: Boolean = false
    private const val TAG = "ZmPersonalMeetingMgr"
    var dependency: InPersonMeetingApi? = null
    /**
     * Replaced on uninitialize, so callers should fetch it through getDiContainer each time
     * instead of keeping a reference.
     */
    private var diContainer: ZmInPersonmMeetingDIContainer = ZmInPersonmMeetingDIContainer()

    /**
     * Reading this before attachContext throws UninitializedPropertyAccessException.
     */
    lateinit var appCtx: Context

    /**
     * Runs action inline on the main thread; otherwise it launches in scope and switches to
     * Dispatchers.Main, and the caller does not wait for it.
     */
    fun runOnMainThread(
        scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
        action: () -> Unit,
    ) {
        if (Thread.currentThread().id == Looper.getMainLooper().thread.id) {
            action()
        } else {
            scope.launch {
                withContext(Dispatchers.Main) { action.invoke() }
            }
        }
    }

    @JvmStatic
    fun noOp() {
        return
    }

    fun getDiContainer(): ZmInPersonmMeetingDIContainer = diContainer

    /**
     * The api given to initialize, or null before it and after uninitialize.
     */
    fun getApi(): InPersonMeetingApi? = dependency

    private fun recreateDiContainer() {
        diContainer = ZmInPersonmMeetingDIContainer()
    }

    @MainThread
    fun initialize(dependency: InPersonMeetingApi) {
        LogHelper.info(TAG, "initialize() called with: isInitialized = $initialized")
        // A second call is ignored even with a different api, so the first api stays in use until
        // uninitialize.
        if (initialized) return
        this.dependency = dependency
        // The api is stored before the ctrl starts, and the flag is set only after the ctrl has
        // started.
        diContainer.ctrl.initialize()
        initialized = true
        LogHelper.info(TAG, "initialize: done")
    }

    fun attachActivity(activity: Activity){
        if (!initialized) return
        diContainer.ctrl.onActivityResumed(activity)
    }

    fun detachActivity(activity: Activity){
        if (!initialized) return
        // The app went to the background: the floating page takes over, as on a home press.
        diContainer.ctrl.onHomePress(activity, true)
    }

    @MainThread
    fun uninitialize() {
        if (!initialized) return
        // The old ctrl is stopped before the container is swapped, so the next initialize starts
        // the new container's ctrl from scratch.
        diContainer.ctrl.uninitialize()
        recreateDiContainer()
        dependency = null
        initialized = false
        LogHelper.info(TAG, "uninitialize: done")
    }

    fun attachContext(context: Context) {
        appCtx = context
    }

    /**
     * No initialized check here; the page binds to the ctrl of the container current at the time
     * of the call.
     */
    fun createPersonalMeetingPage(host: ComposePageHost) = ZmPersonalMeetingPage(
        controller = getDiContainer().ctrl,
        attachActivityHost = host,
        parentCompose = null,
    )

    fun updateSpeakerName(name: String, jid: String) {
        if (!initialized) return
        LogHelper.info(TAG, "updateSpeakerName() called with: name = ${name}, jid = ${jid}")
        getDiContainer().ctrl.updateSpeakername(name, jid)
    }

    fun disableVoiceRecorder() {
        // This logs before the guard, so the message appears even when the call does nothing.
        LogHelper.info(TAG, "disableVoiceRecorder: ")
        if (!initialized) return
        getDiContainer().ctrl.disableVoiceRecorder()
    }
}
