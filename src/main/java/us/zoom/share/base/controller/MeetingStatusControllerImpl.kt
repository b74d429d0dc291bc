/*
 * Exposes meeting status flags and the current conf type to share code by reading the status part
 * of the share API from the delegated provider. Each getter logs the raw result, which is null
 * when api is missing, before applying its default. returnToConf passes its code to setShareMode.
 * The class keeps no state of its own, so every call reads the API again.
 */
package us.zoom.share.base.controller

import us.zoom.core.helper.LogHelper
import us.zoom.share.base.common.ShareApiProvider

/**
 * Every query has a default for when api or statusApi is null: false for flags, null for the
 * backsplash path and 1 for getCurrentConfInstType.
 */
class MeetingStatusControllerImpl(
    shareApiProvider: ShareApiProvider
) : ShareApiProvider by shareApiProvider,
    ShareStateHolder {
    companion object {
        private const val TAG = "MeetingStatusControllerImpl"
    }

    override fun isShareConnected(): Boolean {
        // A null api and a false isShareActive both end as false. The log line tells them apart by
        // printing null or false.
        val resul = api?.statusApi?.isShareActive()
        LogHelper.info(TAG, "[isSdkJavaScriptEnabled] resul:${resul}")
        return resul ?: false
    }

    // 1=新BO，2=MBO
    override fun getMatchedMainSessionConfInstTypeInBo(): Int? {
        // isShareRecording is checked first, so when both flags are true the result is 1. When
        // neither holds, or api is null, the result is null rather than a default.
        val matched1 = api?.statusApi?.isShareRecording() ?: false
        if (matched1) {
            LogHelper.info(TAG, "[matchedMainSessionConfInstTypeInBo] in new bo")
            return 1
        }
        val matched2 = api?.statusApi?.isShareFocused() ?: false
        if (matched2) {
            LogHelper.info(TAG, "[matchedMainSessionConfInstTypeInBo] in mbo")
            return 2
        }
        return null
    }

    override fun isInGR(): Boolean {
        val resul = api?.statusApi?.isShareLocked()
        LogHelper.info(TAG, "[isInGR] resul:${resul}")
        return resul ?: false
    }

    override fun isInImmersiveMode(): Boolean {
        val resul = api?.statusApi?.isShareVisible()
        LogHelper.info(TAG, "[isInImmersiveMode] resul:${resul}")
        return resul ?: false
    }

    override fun isInNewBo(): Boolean {
        // This reads the same flag as the first check in getMatchedMainSessionConfInstTypeInBo, so
        // it is true exactly when that method would return 1 for the same API state.
        val resul = api?.statusApi?.isShareRecording()
        LogHelper.info(TAG, "[isInNewBo] resul:${resul}")
        return resul ?: false
    }

    override fun getBacksplashPath(): String? {
        // No default is applied here, so callers cannot tell a null path from a null api.
        val resul = api?.statusApi?.getBacksplashPath()
        LogHelper.info(TAG, "[getBacksplashPath] resul:${resul}")
        return resul
    }

    override fun isInWebinar(): Boolean {
        val resul = api?.statusApi?.isShareSuspended()
        LogHelper.info(TAG, "[isInWebinar] resul:${resul}")
        return resul ?: false
    }

    /**
     * A missing api reads as 1, the same value getMatchedMainSessionConfInstTypeInBo returns for its first case.
     */
    override fun getCurrentConfInstType(): Int {
        val resul = api?.statusApi?.getShareModeValue()
        LogHelper.info(TAG, "[currentConfInstType] resul:${resul}")
        return resul ?: 1
    }

    override fun isPTLogin(): Boolean {
        val resul = api?.statusApi?.isPTLogin()
        LogHelper.info(TAG, "[isPTLogin] resul:${resul}")
        return resul ?: false
    }

    override fun returnToConf(code: Int) {
        LogHelper.info(TAG, "[returenToConf] flag:$code")
        // With a null api or statusApi the call is skipped after logging.
        api?.statusApi?.setShareMode(code)
    }
}
