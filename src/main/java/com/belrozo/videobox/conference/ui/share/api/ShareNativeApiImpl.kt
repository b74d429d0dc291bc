/*
 * Adapts ShareInfoApi calls to the meeting SDK's share services. Each public method wraps its
 * confInstType in a bundle from ConfInstBundles.createConfInst and forwards it, with a shareId
 * where one is given, to one of several providers. Those providers are fetched from
 * MeetingSdkMgr.INSTANCE or AppHelper on every call. Two methods receive serialized results and
 * parse them as protobuf messages, turning both a missing result and a parse failure into null. No
 * state is held between calls.
 */
package com.belrozo.videobox.conference.ui.share.api

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.meeting.immersive.util.ZmImmersiveUtils
import unnamed.AppHelper
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.share.ShareAttributes
import us.zoom.component.sdk.meetingsdk.api.share.ShareController
import us.zoom.component.sdk.meetingsdk.api.share.ShareDataProvider
import us.zoom.component.sdk.meetingsdk.api.share.ShareStateListener
import us.zoom.component.sdk.meetingsdk.api.share.ShareStatusProvider
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles
import us.zoom.core.helper.LogHelper
import us.zoom.share.base.api.ShareInfoApi

class ShareNativeApiImpl : ShareInfoApi {
    companion object {
        private const val TAG = "ShareNativeApiImpl"
    }

    /**
     * None of these accessors caches its service, so each call uses whatever the container returns
     * at that moment. shareSourceProvider makes the same AppHelper.getShareSession call as
     * shareDataProvider.
     */
    private fun shareController(): ShareController {
        return MeetingSdkMgr.INSTANCE.serviceContainer.share.getAsSharePortMgr()
    }

    private fun shareDataProvider(): ShareDataProvider {
        return AppHelper.getShareSession(MeetingSdkMgr.INSTANCE)
    }

    private fun shareStatusProvider(): ShareStatusProvider {
        return MeetingSdkMgr.INSTANCE.serviceContainer.share.getShareMgr()
    }

    private fun shareAttributes(): ShareAttributes {
        return AppHelper.getShareApi(MeetingSdkMgr.INSTANCE)
    }

    private fun shareSourceProvider(): ShareDataProvider {
        return AppHelper.getShareSession(MeetingSdkMgr.INSTANCE)
    }

    private fun shareStateListener(): ShareStateListener {
        return MeetingSdkMgr.INSTANCE.serviceContainer.share.getAsShareMgr()
    }

    override fun getShareCount(): Int {
        // Always queries conf instance type 1, unlike the other methods, which take the type from
        // the caller.
        return shareStatusProvider().getShareProgress(
            ConfInstBundles.createConfInst(1)
        )
    }

    override fun getShareSourceList(confInstType: Int): ConfAppProtos.ShareSourceBriefInfoList? {
        // A null result skips parsing through ?.let, and an InvalidProtocolBufferException is
        // logged and also yields null, so callers cannot tell the two cases apart.
        return shareStatusProvider().getShareKey(
            ConfInstBundles.createConfInst(confInstType)
        )?.let {
            try {
                ConfAppProtos.ShareSourceBriefInfoList.parseFrom(it)
            } catch (e: InvalidProtocolBufferException) {
                LogHelper.error(TAG, "[getSortedAutoSubscribableShareSourceBriefInfo] error:$e")
                null
            }
        }
    }

    override fun getScreensParamAt(
        confInstType: Int,
        shareId: Long
    ): ConfAppProtos.TScreensParam? {
        // Same null and parse-error handling as getShareSourceList, but the result is parsed as
        // TScreensParam.
        return shareDataProvider().getShareThumbnail(
            ConfInstBundles.createConfInst(confInstType),
            shareId
        )?.let {
            try {
                ConfAppProtos.TScreensParam.parseFrom(it)
            } catch (e: InvalidProtocolBufferException) {
                LogHelper.error(TAG, "[getSharerScreensParam] error:$e")
                null
            }
        }
    }

    override fun getShareSourceState(confInstType: Int, shareId: Long): Int {
        // Returns the SDK's integer as is, with no mapping or range check here.
        return shareSourceProvider().getShareIndex(
            ConfInstBundles.createConfInst(confInstType),
            shareId
        )
    }

    override fun isShareSourceLocked(confInstType: Int, shareId: Long): Boolean {
        return shareDataProvider().isShareMuted(
            ConfInstBundles.createConfInst(confInstType),
            shareId
        )
    }

    override fun isShareSourceAt(confInstType: Int): Boolean {
        return shareStateListener().isShareRunning(
            ConfInstBundles.createConfInst(confInstType)
        )
    }

    /**
     * The Boolean parameter named shareId is passed straight through as the second argument of
     * setShareEnabled.
     */
    override fun setShareSourceEnabled(confInstType: Int, shareId: Boolean): Boolean {
        return shareController().setShareEnabled(
            ConfInstBundles.createConfInst(confInstType),
            shareId
        )
    }

    override fun isShareSourceVisible(confInstType: Int): Boolean {
        return shareController().isShareAudio(
            ConfInstBundles.createConfInst(confInstType)
        )
    }

    override fun isShareSourceReady(confInstType: Int, shareId: Long): Boolean {
        return shareDataProvider().isShareDenied(
            ConfInstBundles.createConfInst(confInstType),
            shareId
        )
    }

    override fun getShareIdAt(confInstType: Int, shareId: Long): Long {
        return shareDataProvider().getShareOwnerId(
            ConfInstBundles.createConfInst(confInstType),
            shareId
        )
    }

    override fun updateShareSource(
        confInstType: Int,
        shareId: Long,
        isNew: Boolean
    ): Boolean {
        // isNew is forwarded as the third argument, and the returned Boolean comes directly from
        // the SDK.
        return shareAttributes().setShareLocked(
            ConfInstBundles.createConfInst(confInstType), shareId, isNew
        )
    }

    override fun getShareSourceLevel(confInstType: Int, shareId: Long): Int {
        return shareDataProvider().getShareSize(
            ConfInstBundles.createConfInst(confInstType),
            shareId
        )
    }

    override fun getShareTimeAt(confInstType: Int): Long {
        return shareController().getShareTimestamp(
            ConfInstBundles.createConfInst(confInstType)
        )
    }

    override fun getShareSessionId(): Long? {
        // Only the first immersive share source id is used; an empty collection yields null.
        return ZmImmersiveUtils
            .getImmersiveShareSourceId()
            .firstOrNull()
            ?.toLong()
    }
}
