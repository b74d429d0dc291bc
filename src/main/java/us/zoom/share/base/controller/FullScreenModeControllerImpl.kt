/*
 * Decides whether the full-screen mode viewer may be shown and lists share sources, by combining
 * status flags from the share API with native share-source data. canShowFullScreenModeViewer
 * chains three private checks with &&, so a later check and its API calls run only when the
 * earlier ones pass. hasProctoringShareSource reads the matched conf type from ShareBase's DI
 * container and counts sources through getShareSources. Every method falls back to false, null or
 * an empty list when api is missing.
 */
package us.zoom.share.base.controller

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.core.helper.LogHelper
import us.zoom.share.base.ShareBase
import us.zoom.share.base.common.ShareApiProvider
import us.zoom.share.base.data.ShareSource

class FullScreenModeControllerImpl(
    shareApiProvider: ShareApiProvider
) : ShareApiProvider by shareApiProvider,
    ShareSourceQuery {
    companion object {
        private const val TAG = "FullScreenModeControllerImpl"
    }

    /**
     * Passes only when isShareMuted is true and either isShareEnabled is true or the status equals
     * 2. For example, muted and disabled with status 1 fails, while muted and disabled with status
     * 2 passes.
     */
    private fun checkShowFullScreenModeViewer(): Boolean {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[checkShowFullScreenModeViewer] api is null")
            return false
        }
        if (!api.statusApi.isShareMuted()) {
            LogHelper.info(TAG, "[checkShowFullScreenModeViewer] full screen mode not started")
            return false
        }

        val shareEnable = api.statusApi.isShareEnabled()
        val status = api.statusApi.getShareStatus()
        if (!shareEnable && status != 2) {
            LogHelper.info(TAG, "[checkShowFullScreenModeViewer] participant but permisssion not allow ")
            return false
        }
        LogHelper.info(TAG, "[checkShowFullScreenModeViewer] check ok")
        return true
    }

    private fun hasProctoringShareSource(): Boolean {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[hasProctoringShareSource] api is null")
            return false
        }
        // When isShareAllowed is true the answer is false without listing any sources.
        if (api.statusApi.isShareAllowed()) {
            LogHelper.info(TAG, "[hasProctoringShareSource] in small meeting");
            return false
        }
        // The result is true when at least one category 1 source exists for the matched conf type.
        getShareSources(
            ShareBase.INSTANCE.di.shareStatusController.getCurrentMatchedConfInstType()
        ).isNotEmpty().also {
            LogHelper.info(TAG, "[hasProctoringShareSource] result:$it")
        }.let { return it }
    }

    private fun isSendingShareExceptScreenShare(): Boolean {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[isSendingShareExceptScreenShare] api is null")
            return false
        }
        val confInstType = api.statusApi.getShareModeValue()
        // True only when the source for the current share mode is visible and isShareEnabled is
        // false.
        val result = api.nativeShareApi.isShareSourceVisible(confInstType) && !api.statusApi.isShareEnabled()
        LogHelper.info(TAG, "[isSendingShareExceptScreenShare] result:$result")
        return result
    }

    // Only share sources of category 1 are collected
    override fun getShareSources(confInstType: Int): List<ShareSource> {
        // A new list is built on each call. A null api, native result or infosList gives an empty
        // list, and each matching brief becomes one ShareSource tagged with the queried
        // confInstType.
        return mutableListOf<ShareSource>().also {
            api?.nativeShareApi?.getShareSourceList(confInstType)?.let { briefList ->
                briefList.infosList?.forEach { brief ->
                    if (brief.category == 1) {
                        it.add(ShareSource.create(confInstType, brief.shareSourceId))
                    }
                }
            }
        }
    }

    override fun isGroupPrivateShareEnabled(): Boolean {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[isGroupPrivateShareEnabled] api is null")
            return false
        }
        if (!api.statusApi.isShareMuted()) {
            LogHelper.info(TAG, "[isGroupPrivateShareEnabled] full screen mode not started")
            return false
        }
        val status = api.statusApi.getShareStatus()
        (status == 1).also {
            LogHelper.info(TAG, "[isGroupPrivateShareEnabled] result:$it")
        }.let { return it }
    }

    override fun isFullScreenModeEnterFullShareScreen(): Boolean {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[isFullScreenModeEnterFullShareScreen] api is null")
            return false
        }
        api.statusApi.isShareReady()
            .also { LogHelper.info(TAG, "[isFullScreenModeEnterFullShareScreen] result:$it") }
            .let { return it }
    }

    /**
     * hasProctoringShareSource, which walks the native source list, runs last. It runs only when
     * the viewer check passes and isSendingShareExceptScreenShare is false.
     */
    override fun canShowFullScreenModeViewer(): Boolean {
        (checkShowFullScreenModeViewer()
                && !isSendingShareExceptScreenShare()
                && hasProctoringShareSource()
         ).also { LogHelper.info(TAG, "[canShowFullScreenModeViewer] result:$it") }
            .let { return it }
    }

    override fun getScreensParam(confInstType: Int, shareSourceId: Long): ConfAppProtos.TScreensParam? {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[getSharerScreensParam] api is null")
            return null
        }
        return api.nativeShareApi.getScreensParamAt(confInstType, shareSourceId)
            .also { LogHelper.info(TAG, "[getSharerScreensParam] confInstType:$confInstType, shareSourceId:$shareSourceId, result:${it}") }
    }
}
