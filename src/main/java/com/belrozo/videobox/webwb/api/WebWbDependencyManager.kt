/*
 * Sets up the web whiteboard feature once. It registers a WebWbApiImpl with the feature manager,
 * initializes the manager, then wraps the manager's controller in a WebWbCallback that starts
 * listening. release stops listening and then releases the manager.
 */
package com.belrozo.videobox.webwb.api

import us.zoom.component.features.webwhiteboard.WebWbManager
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.core.helper.LogHelper

internal class WebWbDependencyManager(private val meetingApi: MeetingSdkApi) {
    companion object {
        private const val TAG = "ZmPListDependencyMgr"
    }

    private var isInitialized = false

    private val webWbApi = WebWbApiImpl()

    private var callback: WebWbCallback? = null

    fun initialize() {

        LogHelper.debug(TAG, "initialize called")

        // Repeated calls return early, so registration and listening happen at most once until
        // release.
        if (isInitialized) {
            return
        }

        val webWbManager = WebWbManager.instance

        webWbManager.registerApi(webWbApi)

        webWbManager.initialize()
        // With no controller there is no callback and nothing listens, yet the manager still
        // counts as initialized.
        webWbManager.webWbController?.let {
            callback = WebWbCallback(meetingApi, it)
        }

        callback?.startListening()

        isInitialized = true
    }

    fun release() {
        LogHelper.debug(TAG, "release called")
        // Before initialize, or after a release, this does nothing.
        if (isInitialized) {
            callback?.stopListening()
            callback = null
            WebWbManager.instance.release()

            isInitialized = false
        }
    }
}
