/*
 * Holds one instance of each share controller, created on first request and reused afterward. Most
 * controllers receive the container itself as their ShareApiProvider, so their API lookups pass
 * through here on to the outer provider. LocalCachedInfoControllerImpl is the exception and takes
 * no provider. The getters simply expose the lazily built instances and do no work of their own.
 */
package us.zoom.share.base.di

import us.zoom.share.base.api.ShareApi
import us.zoom.share.base.common.ShareApiProvider
import us.zoom.share.base.controller.AnnotationControllerImpl
import us.zoom.share.base.controller.DirectShareControllerImpl
import us.zoom.share.base.controller.FullScreenModeControllerImpl
import us.zoom.share.base.controller.LocalCachedInfoControllerImpl
import us.zoom.share.base.controller.MeetingStatusControllerImpl
import us.zoom.share.base.controller.ShareNativeControllerImpl
import us.zoom.share.base.controller.ShareStatusControllerImpl
import us.zoom.share.base.controller.SharedAudioSubscriptionControllerImpl
import us.zoom.share.base.controller.UserInfoControllerImpl

internal class ShareBaseDiContainer(
    private val context: ShareApiProvider,
) : ShareApiProvider, ShareDiContainer {

    companion object {
        private const val TAG = "ShareBaseDiContainer"
    }

    /**
     * NONE mode does no locking, so these getters rely on being called from one thread. Two
     * threads making a first call together could each build a controller.
     */
    private val meetingStatusControllerImpl by lazy(LazyThreadSafetyMode.NONE) {
        MeetingStatusControllerImpl(this)
    }

    private val shareStatusControllerImpl by lazy(LazyThreadSafetyMode.NONE) {
        ShareStatusControllerImpl(this)
    }

    private val shareNativeControllerImpl by lazy(LazyThreadSafetyMode.NONE) {
        ShareNativeControllerImpl(this)
    }

    /**
     * Passing this container means the controller's getApi calls route through getApi below.
     */
    private val userInfoControllerImpl by lazy(LazyThreadSafetyMode.NONE) {
        UserInfoControllerImpl(this)
    }

    private val sharedAudioSubscriptionControllerImpl by lazy(LazyThreadSafetyMode.NONE) {
        SharedAudioSubscriptionControllerImpl(this)
    }

    private val localCachedInfoControllerImpl by lazy(LazyThreadSafetyMode.NONE) {
        // Built without the container, so this controller has no route to the share API through
        // it.
        LocalCachedInfoControllerImpl()
    }

    private val directShareControllerImpl by lazy(LazyThreadSafetyMode.NONE) {
        DirectShareControllerImpl(this)
    }

    private val fullScreenModeControllerImpl by lazy(LazyThreadSafetyMode.NONE) {
        FullScreenModeControllerImpl(this)
    }

    private val annotationControllerImpl by lazy(LazyThreadSafetyMode.NONE) {
        AnnotationControllerImpl(this)
    }


    /**
     * Delegates on each call, so every controller built with this container sees the outer
     * provider's current API, including null.
     */
    override fun getApi(): ShareApi? {
        return context.getApi()
    }

    /**
     * The first call to a getter constructs its controller. Every later call returns that same
     * object.
     */
    override fun getUserInfoController(): UserInfoControllerImpl {
        return userInfoControllerImpl
    }

    override fun getSharedAudioSubscriptionController(): SharedAudioSubscriptionControllerImpl {
        return sharedAudioSubscriptionControllerImpl
    }

    override fun getMeetingStatusController(): MeetingStatusControllerImpl {
        return meetingStatusControllerImpl
    }

    override fun getShareNativeController(): ShareNativeControllerImpl {
        return shareNativeControllerImpl
    }

    override fun getShareStatusController(): ShareStatusControllerImpl {
        return shareStatusControllerImpl
    }

    override fun getLocalCachedInfoController(): LocalCachedInfoControllerImpl {
        return localCachedInfoControllerImpl
    }

    override fun getDirectShareController(): DirectShareControllerImpl {
        return directShareControllerImpl
    }

    override fun getFullScreenModeController(): FullScreenModeControllerImpl {
        return fullScreenModeControllerImpl
    }

    override fun getAnnotationController(): AnnotationControllerImpl {
        return annotationControllerImpl
    }

}
