/*
 * Answers share queries by taking the native share API from the delegated provider and passing
 * each call to a single native share method, logging the result in most cases. Every method first
 * calls getApi(). When that returns null, the method returns a fixed fallback (false, 0, 0L, null,
 * 1 or Pair(0, 0)) and native code is never reached. No state is kept between calls, so each
 * answer reflects the native side at the moment of the call.
 */
package us.zoom.share.base.controller

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.core.helper.LogHelper
import us.zoom.share.base.common.ShareApiProvider

/**
 * ShareApiProvider is implemented by delegation to shareProvider, so getApi() here is
 * shareProvider's getApi().
 */
internal class ShareNativeControllerImpl(
    private val shareProvider: ShareApiProvider,
) : ShareApiProvider by shareProvider, ShareQuery {

    companion object {
        private const val TAG = "ShareNativeControllerImpl"
    }

    override fun isSendingShare(): Boolean {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[isSendingShare] api is null")
            return false
        }
        // The conf inst type is not a parameter here. It is read from the status API's share mode
        // value, so the answer is for the current mode.
        val confInstType = api.getStatusApi().getShareModeValue()
        val ret = api.getNativeShareApi().isShareSourceVisible(confInstType)
        LogHelper.info(TAG, "[isSendingShare] confInstType:$confInstType, result:$ret")
        return ret
    }

    override fun getShareFlags(): Int {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[getShareSessionType] api is null")
            // With no api this returns 1. Every other method in this class falls back to false, 0,
            // 0L, null or Pair(0, 0).
            return 1
        }
        // The result is returned without logging, unlike most methods here.
        return api.getNativeShareApi().getShareCount()
    }

    override fun isViewingPureComputerAudio(confInstType: Int): Boolean {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[isViewingPureComputerAudio] api is null")
            return false
        }
        val ret = api.getNativeShareApi().isShareSourceAt(confInstType)
        LogHelper.info(TAG, "[isViewingPureComputerAudio] result:$ret")
        return ret
    }

    override fun getShareSessionType(confInstType: Int, shareSourceId: Long): Int {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[getShareSessionType] api is null")
            return 0
        }
        return api.getNativeShareApi().getShareSourceLevel(confInstType, shareSourceId)
    }

    override fun getMySendingShareSourceId(confInstType: Int): Long {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[getMySendingShareSourceId] api is null")
            return 0L
        }
        // The value is passed through unchanged. The name getMySendingShareSourceId does not alter
        // what getShareTimeAt returns.
        val ret = api.getNativeShareApi().getShareTimeAt(confInstType)
        LogHelper.info(TAG, "[getMySendingShareSourceId] result:$ret")
        return ret
    }

    override fun isMyShareSource(confInstType: Int, shareSourceId: Long): Boolean {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[isMyShareSource] api is null")
            return false
        }
        val ret = api.getNativeShareApi().isShareSourceReady(confInstType, shareSourceId)
        LogHelper.info(TAG, "[isMyShareSource] result:$ret")
        return ret
    }

    override fun getShareBriefList(confInstType: Int): ConfAppProtos.ShareSourceBriefInfoList? {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[getSortedAutoSubscribableShareSourceBriefInfo] api is null")
            return null
        }
        val ret = api.getNativeShareApi().getShareSourceList(confInstType)
        LogHelper.info(TAG, "[getSortedAutoSubscribableShareSourceBriefInfo] confInstType: $confInstType, result:$ret")
        return ret
    }

    override fun getShareDataResolution(confInstType: Int, shareSourceId: Long): Pair<Int, Int> {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[getSortedAutoSubscribableShareSourceBriefInfo] api is null")
            return Pair(0, 0)
        }
        val size = api.getNativeShareApi().getShareIdAt(confInstType, shareSourceId)
        // One packed value is split in two. Bits 0 to 15 become first and bits 16 to 31 become
        // second, and any higher bits are dropped. For example, a size of 0x00030002 gives Pair(2,
        // 3).
        val ret = Pair(
            (size and 0xFFFF).toInt(),
            (size shr 16 and 0xFFFF).toInt()
        )
        LogHelper.info(
            TAG,
            "[getShareDataResolution] confInstType:$confInstType," +
                    " shareSourceId:$shareSourceId, result:$ret"
        )
        return ret
    }
}
