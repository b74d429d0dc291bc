/*
 * Decides which share source counts as active and answers questions about sending and receiving in
 * each conf inst type. getActiveShareSource tries candidates in a fixed order: an
 * InstanceShareSource when isShareSourceVisible is true, the immersive source when isShareBlocked
 * is true, a cached pair that still validates, the first category 1 source of the main session,
 * and finally a default taken from getCurrentMatchedConfInstType. Counting, validation and
 * first-source lookup all scan getShareSourceList for entries whose category is 1. The class holds
 * no state. Cached selections live in controllers from ShareBase.INSTANCE.di and are read again on
 * each call.
 */
package us.zoom.share.base.controller

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.LogHelper
import us.zoom.share.base.ShareBase
import us.zoom.share.base.common.ShareApiProvider
import us.zoom.share.base.data.ShareSource
import us.zoom.share.base.data.ShareSource.InstanceShareSource
import us.zoom.share.base.data.ShareSource.NormalShareSource

/**
 * getApi() comes from shareProvider through delegation, and each method asks for it again instead
 * of holding a reference.
 */
internal class ShareStatusControllerImpl(
    private val shareProvider: ShareApiProvider,
) : ShareApiProvider by shareProvider, ShareSourceManager {

    companion object {
        private const val TAG = "ShareStatusControllerImpl"
    }

    override fun getActiveShareSource(isInPip: Boolean): ShareSource? {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[getActiveASShareSource] api is null")
            return null
        }
        // The main-session lookup runs first because its conf inst type, when one is found,
        // replaces the share mode value in every later check.
        val firstSourceInBo = getFirstASShareSourceFromMainSession()
        val hasSourceInBo = firstSourceInBo != null
        val effectiveInstanceType = if (firstSourceInBo != null) {
            firstSourceInBo.getConfInstType()
        } else {
            api.getStatusApi().getShareModeValue()
        }
        LogHelper.info(
            TAG,
            "[getActiveASShareSource] isInPip:$isInPip," +
                    " hasMainSessionShareSource:$hasSourceInBo," +
                    " targetConfInstanceType:$effectiveInstanceType"
        )
        // This check is skipped when a main-session source exists. In that case a visible type can
        // still produce an InstanceShareSource from getCachedNormalShareSource below, unless
        // isShareBlocked intercepts first.
        if (!hasSourceInBo && api.getNativeShareApi().isShareSourceVisible(effectiveInstanceType)) {
            LogHelper.info(TAG, "[getActiveASShareSource] is sending share")
            return InstanceShareSource()
        }
        // When blocked, the immersive result is returned even if it is null, so the cache and
        // default steps are never tried.
        if (api.getStatusApi().isShareBlocked()) {
            LogHelper.info(TAG, "[getActiveASShareSource] is in immersive share mode")
            return getFirstImmersiveASShareSource()
        }
        getCachedNormalShareSource(isInPip, effectiveInstanceType)?.let { shareSource ->
            LogHelper.info(
                TAG,
                "[getActiveASShareSource] has valid cached normal as share source"
            )
            return shareSource
        }
        // A main-session source is returned as is. Only when there is none does
        // getDefaultASShareSource search the type from getCurrentMatchedConfInstType.
        return hasSourceInBo.takeIf { it }?.let {
            firstSourceInBo
        } ?: getDefaultASShareSource()?.also {
            LogHelper.warn(TAG, "[getActiveASShareSource] use default viable normal share source")
        }
    }

    override fun getCurrentMatchedConfInstType(): Int {
        // The order of the when sets priority. For example, if isShareRecording and isShareOwner
        // are both true, the result is 5, not 8. isInGRAndViewingGRShare fetches the api again on
        // its own.
        val ret = getApi()?.getStatusApi()?.let {
            when {
                isInGRAndViewingGRShare() -> 4
                it.isShareRecording() -> 5
                it.isShareOwner() -> 8
                else -> 1
            }
        }
        LogHelper.info(TAG, "[getCurrentMatchedConfInstType] result:$ret")
        // If there is no api, the same 1 as the else branch is returned.
        return ret ?: 1
    }

    override fun getViewableASShareSourceCount(confInstType: Int): Int {
        val api = getApi()
        // Only category 1 entries are counted. A null api, null list or empty list all give 0.
        val ret = api?.getNativeShareApi()?.getShareSourceList(confInstType)?.infosList?.count { shareSourceBriefInfo ->
            shareSourceBriefInfo.category == 1
        } ?: 0
        LogHelper.info(TAG, "[getViewableASShareSourceCount] result:$ret")
        return ret
    }

    override fun getActiveASShareSourceMatchedConfInstType(): Int {
        // false selects the non-PiP cached pair (getSelectedPair) during the cache step.
        val shareSource = getActiveShareSource(false)
        val ret = shareSource?.getConfInstType()
        LogHelper.info(TAG, "[getActiveASShareSourceMatchedConfInstType] result:$ret")
        // With no active source, getCurrentMatchedConfInstType decides the type.
        return ret ?: run {
            LogHelper.info(TAG, "[getActiveASShareSourceMatchedConfInstType] use default")
            getCurrentMatchedConfInstType()
        }
    }

    override fun isSendingShareOrReceivingShareInCurrentInst(): Boolean {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[isSendingShareOrRecevingShareInCurrentInst] api is null")
            return false
        }
        // The current share mode value is used here.
        // isSendingShareOrReceivingShareInActiveConfInst instead uses the type of the active
        // source.
        val confInstType = api.getStatusApi().getShareModeValue()
        val ret = isSendingShareOrRecevingShare(confInstType)
        LogHelper.info(
            TAG,
            "[isSendingShareOrRecevingShareInCurrentInst] currentInstType:" +
                    "$confInstType, result:$ret"
        )
        return ret
    }

    override fun isInGRAndViewingGRShare(): Boolean {
        val ret = getApi()?.let {
            // All three conditions must hold. isPureReceivingShare(4) also needs at least one category 1
            // source in type 4 and no sending there.
            it.getStatusApi().isShareLocked() && it.getStatusApi().isShareSecure() && isPureReceivingShare(4)
        }
        LogHelper.info(TAG, "[isInGRAndViewingGRShare] result:$ret")
        return ret ?: false
    }

    override fun isSendingShareOrReceivingShareInActiveConfInst(): Boolean {
        // The type comes from the active source, or from getCurrentMatchedConfInstType when there
        // is none.
        val activeConfInstType = getActiveASShareSourceMatchedConfInstType()
        val ret = isSendingShareOrRecevingShare(activeConfInstType)
        LogHelper.info(
            TAG,
            "[isSendingShareOrRecevingShareInCurrentInst] " +
                    "activeConfInstType:$activeConfInstType, result:$ret"
        )
        return ret
    }

    /**
     * This returns true only when otherShareSource equals the selected source. The immersive
     * source is preferred. Otherwise the type comes from the main session or from the active conf
     * inst type in ShareBase.INSTANCE.di. This differs from getActiveShareSource, which uses the share mode
     * value.
     */
    override fun isSelectedASShareSource(otherShareSource: ShareSource, isInPip: Boolean): Boolean {
        val shareSource = getFirstImmersiveASShareSource() ?: run {
            val sharedSourceInBo = getFirstASShareSourceFromMainSession()
            val targetConfInstanceType = sharedSourceInBo?.getConfInstType()
                ?: getCurrentMatchedConfInstType()
            // If nothing is cached, the non-local return exits isSelectedASShareSource with false,
            // and no comparison is made.
            getCachedNormalShareSource(isInPip, targetConfInstanceType) ?: run {
                LogHelper.info(TAG, "[isSelectedASShareSource] selected share source not exist")
                return false
            }
        }
        // The branch order matters. A selected source in instance state is reported false for any
        // other source that is not in instance state, before equality is even tested.
        return when {
            shareSource.isInstanceState() && !otherShareSource.isInstanceState() -> {
                LogHelper.info(
                    TAG,
                    "[isSelectedASShareSource] selected one is my share source, " +
                            "but another is not my share source"
                )
                false
            }
            shareSource == otherShareSource -> {
                LogHelper.info(
                    TAG, "[isSelectedASShareSource] " +
                            "another one is selected one, is my share source:" +
                            "${shareSource.isInstanceState()}"
                )
                true
            }
            else -> {
                LogHelper.info(
                    TAG, "[isSelectedASShareSource] " +
                            "another one is not selected one, is my share source:" +
                            "${shareSource.isInstanceState()}"
                )
                false
            }
        }
    }

    /**
     * Only the first category 1 entry is examined. Later entries are never tried, whether or not
     * the first one is ready.
     */
    override fun getFirstASShareSourceInSpecificConfInst(confInstType: Int): ShareSource? {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[getFirstASShareSourceInSprcificConfInst] api is null")
            return null
        }
        val shareSourceInfoList = api.getNativeShareApi().getShareSourceList(confInstType)?.infosList
        val ret = shareSourceInfoList?.find { shareSourceBriefInfo ->
            shareSourceBriefInfo.category == 1
        }?.let { shareSourceBriefInfo ->
            val shareSource = if (api.getNativeShareApi().isShareSourceReady(confInstType, shareSourceBriefInfo.shareSourceId)) {
                InstanceShareSource(Pair(confInstType, shareSourceBriefInfo.shareSourceId))
            } else {
                NormalShareSource(confInstType, shareSourceBriefInfo.shareSourceId)
            }
            LogHelper.info(
                TAG,
                "[getFirstASShareSourceInSprcificConfInst] confInstType:$confInstType, result:$shareSource"
            )
            shareSource
        }
        // A null list, or a list with no category 1 entry, ends here with a warning. A null api
        // returns earlier with an info log only.
        return ret ?: run {
            LogHelper.warn(TAG, "[getFirstASShareSourceInSprcificConfInst] no proper share source found")
            null
        }
    }

    override fun isPureReceivingASShareInActiveConfInst(): Boolean {
        // The active source's type is used, so the answer can differ from the share mode value.
        val confInstType = getActiveASShareSourceMatchedConfInstType()
        val ret = isPureReceivingShare(confInstType)
        LogHelper.info(TAG, "[isPureReceivingASShareInActiveConfInst] result:$ret")
        return ret
    }

    override fun isPureReceivingShare(confInstType: Int): Boolean {
        // A null api makes this false, and the count below is then also 0, so the method returns
        // false.
        val confInstTypeAtRet = getApi()?.getNativeShareApi()?.isShareSourceVisible(confInstType) ?: false

        if (confInstTypeAtRet) {
            LogHelper.warn(TAG, "[isPureReceivingShare] is sending share")
            return false
        }

        // Receiving only needs one category 1 source in the type. For example, two such sources
        // with nothing visible give true.
        if (getViewableASShareSourceCount(confInstType) > 0) {
            return true
        }

        return false
    }

    override fun checkASShareSourceValidation(confInstType: Int, shareSourceId: Long): Boolean {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[checkASShareSourceValidation] api is null")
            return false
        }
        // true when the conf instance type cannot hold a valid share source
        val isConfValid = when (confInstType) {
            // Only types 2, 4, 5 and 8 have a status gate. For example, type 8 with isShareOwner
            // false is rejected before the list is read, while any other type goes straight to the
            // list check.
            2 -> !api.getStatusApi().isShareFocused()
            4 -> !isInGRAndViewingGRShare()
            8 -> !api.getStatusApi().isShareOwner()
            5 -> !api.getStatusApi().isShareRecording()
            else -> false
        }
        if (isConfValid) {
            LogHelper.info(TAG, "[checkASShareSourceValidation] conf instance type is not valid")
            return false
        }
        // The id has to match a category 1 entry in this same type's list. An id present only
        // under another category or another type fails.
        val ret = api.getNativeShareApi().getShareSourceList(confInstType)?.infosList?.any { shareSourceBriefInfo ->
            shareSourceBriefInfo.category == 1
                    && shareSourceId == shareSourceBriefInfo.shareSourceId
        } ?: false
        if (!ret) {
            LogHelper.info(TAG, "[checkASShareSourceValidation] share source not exist")
        }
        return ret
    }

    override fun syncShareStatus(activity: FragmentActivity?) {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[syncShareStatus] api is null")
            return
        }
        LogHelper.info(TAG, "[syncShareStatus]")
        // The activity is passed on even when it is null. With no api, nothing is attached.
        api.getStatusApi().attachShare(activity)
    }

    private fun isSendingShareOrRecevingShare(confInstType: Int): Boolean {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[isSendingShareOrRecevingShare] api is null")
            return false
        }
        // Either a visible source or at least one category 1 source is enough. This is a looser
        // test than isPureReceivingShare, which also requires that nothing is visible.
        val ret = api.getNativeShareApi().isShareSourceVisible(confInstType) || getViewableASShareSourceCount(confInstType) > 0
        LogHelper.info(TAG, "[isSendingShareOrRecevingShare] result:$ret")
        return ret
    }

    private fun getDefaultASShareSource(): ShareSource? {
        // The default follows the current matched type. For example, while isShareRecording is
        // true and the GR check fails, it searches type 5.
        val confInstType = getCurrentMatchedConfInstType()
        val ret = getFirstASShareSourceInSpecificConfInst(confInstType)?.also {
            LogHelper.debug(TAG, "[getDefaultASShareSource] find in conf instance type:$confInstType")
        }
        return ret ?: run {
            LogHelper.info(TAG, "[getDefaultASShareSource] no default visible normal share source exist")
            null
        }
    }

    private fun getFirstASShareSourceFromMainSession(): ShareSource? {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[getFirstASShareSourceFromMainSessionInBo] api is null")
            return null
        }
        // When isShareSuspended is true, this yields null without asking the meeting status
        // controller. The type from getMatchedMainSessionConfInstTypeInBo is converted with
        // toInt() before the lookup.
        val ret = takeIf { !api.getStatusApi().isShareSuspended() }?.let {
            ShareBase.INSTANCE.di.getMeetingStatusController().getMatchedMainSessionConfInstTypeInBo()?.let {
                getFirstASShareSourceInSpecificConfInst(it.toInt())
            }
        }
        LogHelper.debug(TAG, "[getFirstASShareSourceFromMainSessionInBo] result:$ret")
        return ret
    }

    private fun getFirstImmersiveASShareSource(): ShareSource? {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[getFirstImmersiveASShareSource] api is null")
            return null
        }
        // The share mode value is read before the blocked check. Outside blocked mode the method
        // returns null without touching the session id.
        val confInstType = api.getStatusApi().getShareModeValue()
        if (!api.getStatusApi().isShareBlocked()) {
            return null
        }
        // A visible type returns an InstanceShareSource without consulting getShareSessionId.
        if (api.getNativeShareApi().isShareSourceVisible(confInstType)) {
            LogHelper.info(TAG, "[getFirstImmersiveASShareSource] is sending share")
            return InstanceShareSource()
        }
        // A null session id and an id rejected by checkASShareSourceValidation both end in the error log and
        // null.
        val ret = api.getNativeShareApi().getShareSessionId()?.let { shareSourceId ->
            val isValidShareSource = checkASShareSourceValidation(confInstType, shareSourceId)
            LogHelper.info(
                TAG,
                "[getFirstImmersiveASShareSource] confInstanceType:$confInstType," +
                        " shareSourceId:$shareSourceId, isValidShareSource:$isValidShareSource"
            )
            takeIf { isValidShareSource }?.let {
                NormalShareSource(confInstType, shareSourceId)
            }
        } ?: run {
            LogHelper.error(TAG, "[getFirstImmersiveASShareSource] no valid share source")
            null
        }
        return ret
    }

    /**
     * A cached entry counts only when its conf inst type equals confInstType and checkASShareSourceValidation
     * still accepts it. Otherwise null is returned.
     */
    private fun getCachedNormalShareSource(isInPip: Boolean, confInstType: Int): ShareSource? {
        val api = getApi() ?: run {
            LogHelper.info(TAG, "[getCachedNormalShareSource] api is null")
            return null
        }
        LogHelper.info(
            TAG,
            "[getCachedNormalShareSource] isInPip:$isInPip, targetConfInstanceType:$confInstType"
        )
        if (api.getNativeShareApi().isShareSourceVisible(confInstType)) {
            LogHelper.info(TAG, "[getCachedNormalShareSource] is sending share")
            return InstanceShareSource()
        }
        // isInPip chooses the pending pair. Otherwise the selected pair is used.
        val cachedNormalAsShare = if (isInPip) {
            ShareBase.INSTANCE.di.getLocalCachedInfoController().getPendingPair()
        } else {
            ShareBase.INSTANCE.di.getLocalCachedInfoController().getSelectedPair()
        }
        cachedNormalAsShare?.let {
            // The pair elements are read as Int and Long, in that order.
            val cachedShareSourceConfInstType = it.first as Int
            val cachedShareSourceId = it.second as Long
            // Validation runs, and is logged, before the type comparison. So a pair from another
            // type is still checked against its own type's list.
            val isValidShareSource = checkASShareSourceValidation(cachedShareSourceConfInstType, cachedShareSourceId)
            LogHelper.info(
                TAG,
                "[getCachedNormalShareSource] confInstanceType:$cachedShareSourceConfInstType,"
                        + " shareSourceId:$cachedShareSourceId, isValidShareSource:$isValidShareSource"
            )
            // Both conditions must hold. For example, a valid cached pair (2, 7) with confInstType
            // 1 falls through to null.
            takeIf { confInstType == cachedShareSourceConfInstType && isValidShareSource }?.let {
                return NormalShareSource(
                    cachedShareSourceConfInstType,
                    cachedShareSourceId
                )
            }
        }
        LogHelper.debug(TAG, "[getCachedNormalShareSource] no valid cached normal as share source")
        return null
    }
}
