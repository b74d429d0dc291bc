/*
 * Wires the participant-list feature into a meeting. It builds one ZmPListAPI from the injected
 * context, scope and meeting APIs, registers it with the PListManager singleton and initializes
 * that manager. It then wraps the API the manager returns in a ZmPListCallback that starts
 * listening. The initialized flag pairs initialize with release and makes repeated calls to either
 * one no-ops. attachPage calls initialize first, so a page can be attached without a separate
 * setup call.
 */
package us.zoom.component.businessline.meeting.feature.plist

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.plist.PListManager
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.core.helper.LogHelper

/**
 * Manager for participant list dependencies
 * Encapsulates PListManager setup and lifecycle management
 */
class ZmPListDependencyManager(
    private val context: Context,
    private val scope: CoroutineScope,
    private val meetingApi: MeetingEventHandlerApi,
    private val sdkApi: MeetingSdkApi,
) {
    
    companion object {
        private const val TAG = "ZmPListDependencyMgr"
    }
    
    /**
     * Built once per manager and registered again on every initialize that follows a release.
     */
    private val api = ZmPListAPI(
        context = context,
        scope = scope,
        meetingApi = meetingApi,
        meetingSdkApi = sdkApi,
    )
    
    private var callback: ZmPListCallback? = null
    
    private var initialized = false

    /**
     * Initialize PListManager and register with callbacks
     */
    fun initialize() {
        LogHelper.log(TAG, "initialize called")
        if (initialized) return
        
        PListManager.INSTANCE.registerAPI(api)
        PListManager.INSTANCE.initialize()
        // If the manager returns no API, callback stays null but the flag is still set, so nothing
        // listens until a release and re-initialize.
        PListManager.INSTANCE.getApi()?.let {
            callback = ZmPListCallback(scope, meetingApi, sdkApi, it)
        }
        callback?.startListening()
        initialized = true
    }
    
    /**
     * Release PListManager and clean up resources
     */
    fun release() {
        LogHelper.log(TAG, "release called")
        if (!initialized) return
        
        // Stops the callback before releasing the manager, which reverses the order used in
        // initialize.
        callback?.stopListening()
        callback = null
        
        PListManager.INSTANCE.release()
        initialized = false
    }
    
    /**
     * Create and attach participant list page
     * Automatically calls initialize() if not already initialized
     */
    fun attachPage(
        composePageHost: ComposePageHost,
        page: ZmAbsComposePage,
    ): ZmAbsComposePage {
        initialize()
        return PListManager.INSTANCE.createPage(composePageHost, page)
    }
}
