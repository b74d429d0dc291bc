/*
 * Implements ShareInfoApi as a thin bridge with no state of its own. Nearly every method turns its
 * int argument into a ConfInstInfo through ConfInstBundles.createConfInst. It hands that, with any
 * remaining arguments, to one ZmShareUtils query and returns the answer unchanged. Each call
 * builds its own ConfInstInfo, so calls are independent and can be made in any order. The int
 * named openType therefore selects the conference instance, and countsToSkip and pauseOnComplete
 * are forwarded as they are.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon.api;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.businessline.meeting.utils.ZmShareUtils;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.share.base.api.ShareInfoApi;

public final class ShareSourceApiAdapter implements ShareInfoApi {
    public static final int DEFAULT_ID = 0;

    @Override
    public int getShareCount() {
        // The id is fixed at 1, so the result always concerns conference instance 1. The value
        // returned is that instance's share source type from ZmShareUtils.
        int sourceId = 1;
        ConfInstInfo confInst = ConfInstBundles.createConfInst(sourceId);
        return ZmShareUtils.INSTANCE.getShareSourceType(confInst);
    }
    @Override
    public ConfAppProtos.ShareSourceBriefInfoList getShareSourceList(int openType) {
        ConfInstInfo confInst = ConfInstBundles.createConfInst(openType);
        return ZmShareUtils.INSTANCE.getSortedShareSources(confInst);
    }
    @Override
    public boolean setShareSourceEnabled(int openType, boolean enabled) {
        ConfInstInfo confInst = ConfInstBundles.createConfInst(openType);
        return ZmShareUtils.INSTANCE.setSharingForUser(confInst, enabled);
    }
    @Override
    public Long getShareSessionId() {
        // No session id is produced here, so callers get null and must check before unboxing to
        // long to avoid a NullPointerException.
        return null;
    }
    @Override
    public long getShareTimeAt(int openType) {
        ConfInstInfo confInst = ConfInstBundles.createConfInst(openType);
        // The returned long is the share source id that ZmShareUtils reports for the instance.
        return ZmShareUtils.INSTANCE.getShareSourceId(confInst);
    }
    @Override
    public boolean isShareSourceVisible(int openType) {
        ConfInstInfo confInst = ConfInstBundles.createConfInst(openType);
        return ZmShareUtils.INSTANCE.isShareAvailable(confInst);
    }
    @Override
    public boolean isShareSourceLocked(int openType, long countsToSkip) {
        ConfInstInfo confInst = ConfInstBundles.createConfInst(openType);
        // countsToSkip is passed on as the second argument of the sharer-screen subscription
        // check, whose answer is returned as the locked flag.
        return ZmShareUtils.INSTANCE.isSharerScreenSubscribed(confInst, countsToSkip);
    }

    @Override
    public boolean updateShareSource(int openType, long countsToSkip, boolean pauseOnComplete) {
        ConfInstInfo confInst = ConfInstBundles.createConfInst(openType);
        // Only returns the boolean from isShareWithAck for the instance and both extra arguments;
        // any change of state depends on that call.
        return ZmShareUtils.INSTANCE.isShareWithAck(confInst, countsToSkip, pauseOnComplete);
    }
    @Override
    public int getShareSourceState(int openType, long countsToSkip) {
        ConfInstInfo confInst = ConfInstBundles.createConfInst(openType);
        // The state value is the share stream type for the instance and countsToSkip.
        return ZmShareUtils.INSTANCE.getShareStreamType(confInst, countsToSkip);
    }
    @Override
    public int getShareSourceLevel(int openType, long countsToSkip) {
        ConfInstInfo confInst = ConfInstBundles.createConfInst(openType);
        // The level value is the share quality for the same instance and countsToSkip pair.
        return ZmShareUtils.INSTANCE.getShareQuality(confInst, countsToSkip);
    }
    @Override
    public boolean isShareSourceAt(int openType) {
        ConfInstInfo confInst = ConfInstBundles.createConfInst(openType);
        return ZmShareUtils.INSTANCE.isShareOutEnabled(confInst);
    }
    @Override
    public boolean isShareSourceReady(int openType, long countsToSkip) {
        ConfInstInfo confInst = ConfInstBundles.createConfInst(openType);
        // Readiness here means ZmShareUtils reports that the screen can be subscribed for that
        // instance and countsToSkip.
        return ZmShareUtils.INSTANCE.canSubscribeScreen(confInst, countsToSkip);
    }
    @Override
    public long getShareIdAt(int openType, long countsToSkip) {
        ConfInstInfo confInst = ConfInstBundles.createConfInst(openType);
        return ZmShareUtils.INSTANCE.getShareStreamId(confInst, countsToSkip);
    }
    @Override
    public ConfAppProtos.TScreensParam getScreensParamAt(int openType, long countsToSkip) {
        ConfInstInfo confInst = ConfInstBundles.createConfInst(openType);
        return ZmShareUtils.INSTANCE.getSharerScreensParam(confInst, countsToSkip);
    }

}
