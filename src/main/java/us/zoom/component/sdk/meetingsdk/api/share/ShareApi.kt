package us.zoom.component.sdk.meetingsdk.api.share

/**
 * The share area of the service container: one engine manager for each part of sharing.
 */
interface ShareApi {
    fun getAsShareMgr(): ShareStateListener

    fun getAsSharePortMgr(): ShareController

    fun getShareMgr(): ShareStatusProvider

    fun getAsShareRenderMgr(): ShareAttributes

    fun getShareConfigMgr(): ShareConfigMgr

    fun getAsShareSourceMgr(): ShareDataProvider
}
