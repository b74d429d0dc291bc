/*
 * Answers share-permission questions by making one or two SharePresenterPermissionRepository calls
 * per method and logging the result under a fixed tag. All methods except checkShareCondition
 * return the repository's Boolean unchanged. checkShareCondition chains two repository checks and
 * may show an alert that runs a caller-supplied action on confirmation. The class keeps no state
 * of its own.
 */
package us.zoom.feature.shareout.usecase

import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.repository.SharePresenterPermissionRepository
import us.zoom.share.base.data.ShareOutOptionType

/**
 * Each ShareCheckUseCase query maps to the repository method it calls, which can carry a different
 * name. For example, isShareIdle answers with canShareAudio, and isShareBlocked answers with
 * isFullScreenMode.
 */
class SharePresenterPermissionUseCaseImpl(
    private val permissionRepository: SharePresenterPermissionRepository
) : ShareCheckUseCase {

    companion object {
        private const val TAG = "SharePresenterPermissionUseCaseImpl"
    }

    override fun isShareLocked(): Boolean {

        val result = permissionRepository.isViewOnlyMeeting()
        LogHelper.info(
            TAG,
            "[isShareLocked] result:$result"
        )
        return result
    }

    /**
     * The request code is passed through as is, and the repository alone decides which codes are
     * allowed.
     */
    override fun canShareType(requestCode: Int): Boolean {
        val result = permissionRepository.isShareTypeAllowed(requestCode)
        LogHelper.info(
            TAG,
            "[isShareOutRelativeRequestCode] requestCode:$requestCode, result:$result"
        )
        return result
    }

    override fun canStartShare(): Boolean {
        val result = permissionRepository.hasShareScreenPermission()
        LogHelper.info(
            TAG,
            "[hasShareScreenPermission] result:$result"
        )
        return result
    }

    override fun isShareIdle(): Boolean {
        val result = permissionRepository.canShareAudio()
        LogHelper.info(
            TAG,
            "[canShareAudio] result:$result"
        )
        return result
    }

    override fun isShareDisabledByExternalLimit(): Boolean {
        val result = permissionRepository.isSilentMode()
        LogHelper.info(
            TAG,
            "[isShareDisabledByExternalLimit] result:$result"
        )
        return result
    }

    override fun isShareBlocked(): Boolean {
        val result = permissionRepository.isFullScreenMode()
        LogHelper.info(
            TAG,
            "[isGrabOthersReachedMaximum] result:$result"
        )
        return result
    }

    /**
     * Returns false at once when canShareOutExceptScreen fails, and then no block check or alert
     * happens. Otherwise, a non-null state shows the alert and the method returns true, while a
     * null state returns false with no alert. So true means an alert is now in charge of running
     * the action.
     */
    override fun checkShareCondition(actionOnPositive: Function0<*>): Boolean {
        if (!permissionRepository.canShareOutExceptScreen()) {
            LogHelper.error(
                TAG,
                "[shareOutCheckerWithPositiveBlock] can not share out"
            )
            return false
        }
        val state = permissionRepository.checkShareOutBlockWhenShareOutFile()
        if (state != null) {
            // The action is wrapped in a lambda, so it runs only if the alert's positive callback
            // fires, not during this call.
            permissionRepository.showGrabOtherShareAlert(state) { actionOnPositive.invoke() }
        }
        val result = (state != null)
        LogHelper.info(
            TAG,
            "[shareOutCheckerWithPositiveBlock] result:$result"
        )
        return result
    }

    /**
     * The share type goes to the repository unchanged, and the repository alone decides which
     * types are allowed.
     */
    override fun canShareSessionData(shareType: ShareOutOptionType): Boolean {
        val result = permissionRepository.isShareOutAllowedForType(shareType)
        LogHelper.info(
            TAG,
            "[isCloudFilesSupportShare] type:$shareType, result:$result"
        )

        return result
    }
}
