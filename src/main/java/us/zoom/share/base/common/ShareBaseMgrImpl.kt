/*
 * Holds the share API for one session and hands out a DI container that is built lazily.
 * initialize stores the API made by the provider the first time and ignores repeat calls until
 * release clears it, after which getApi returns null again. The container is built with this
 * object as its argument.
 */
package us.zoom.share.base.common

import us.zoom.core.helper.LogHelper
import us.zoom.share.base.api.ShareApi
import us.zoom.share.base.di.ShareBaseDiContainer
import us.zoom.share.base.di.ShareDiContainer

class ShareBaseMgrImpl() : ShareBaseMgr, ShareApiProvider {
    companion object {
        private const val TAG = "ShareBaseMgrImpl"
    }

    private var initialized: Boolean = false
    private var api: ShareApi? = null

    override fun getApi(): ShareApi? = api
    private val diLazy: Lazy<ShareBaseDiContainer> =
        lazy(LazyThreadSafetyMode.NONE) { ShareBaseDiContainer(this) }
    private fun resolveDi(): ShareBaseDiContainer = diLazy.value

    override fun getDi(): ShareDiContainer = resolveDi()

    override fun initialize(provider: () -> ShareApi) {
        if (this.initialized) {
            LogHelper.warn(TAG, "[initialize] already isInitialized")
            return
        }
        LogHelper.info(TAG, "[initialize]")
        initialized = true
        // The provider runs only on the first initialize after construction or after a release.
        this.api = provider.invoke()
    }

    override fun release() {
        if (this.initialized) {
            LogHelper.info(TAG, "[release]")
            initialized = false
            this.api = null
        } else {
            LogHelper.error(TAG, "[release] not initialized")
        }
    }
}
