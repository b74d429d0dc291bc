/*
 * Wraps a single share source, identified by its id, for the SDK share API. A static map keyed by
 * source id makes get return the same object on repeated lookups, creating a tracked subclass on
 * demand. subscribe attaches a share render unit to a video view using a view mode that depends on
 * the conference instance type, and unSubscribe removes it. Content-start notifications reach
 * whichever event object was last set.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.HashMap;
import java.util.Map;

import us.zoom.internal.eventtrack.TrackedShareAction;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.sdk.IShareAction;
import us.zoom.sdk.IShareActionEvent;
import us.zoom.sdk.MobileRTCRenderInfo;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.MobileRTCVideoView;

public class ShareActionImpl implements IShareAction {

    /**
     * Entries are added by get and never removed in this class, so each source id keeps its first
     * instance.
     */
    private static Map<Long, ShareActionImpl> sessions = new HashMap<>();


    private IShareActionEvent event;
    private long sharingId;
    /**
     * Starts at 2. resolveViewMode may report 1 instead without changing this field.
     */
    private int viewMode = 2;
    public ShareActionImpl(long shareSourceId) {
        sharingId = shareSourceId;
    }



    /**
     * An existing entry is returned whatever the flag says. A missing id with createIfNotFound
     * false gives null. With the flag true, a TrackedShareAction is stored and returned.
     */
    public static ShareActionImpl get(long shareSourceId, boolean createIfNotFound) {
        ShareActionImpl shareAction = sessions.get(shareSourceId);
        if (shareAction == null && createIfNotFound) {
            shareAction = new TrackedShareAction(shareSourceId);
            sessions.put(shareSourceId, shareAction);
            return shareAction;
        }

        return shareAction;
    }

    public void notifyContentStartReceiving() {
        // The field is read once, so the null check and the call use the same reference.
        IShareActionEvent ev = event;
        if (ev != null) {
            ev.onSharingContentStartReceiving();
        }
    }

    @Override
    public long getSharingID() {
        return sharingId;
    }

    @Override
    public String getSharingUserName() {
        // Looks up the owner of this share, then finds that participant using the resolved view
        // mode. Returns null when no participant matches.
        long userId = ZoomMeetingSDKShareHelper.getInstance().getShareUserId(sharingId);
        int viewMode = resolveViewMode();
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId, viewMode);

        if (user != null) {
            return user.getScreenName();
        }

        return null;
    }

    @Override
    public MobileRTCSDKError setEvent(IShareActionEvent event) {
        // A null event is accepted and simply stops notifications.
        this.event = event;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError subscribe(MobileRTCVideoView v, MobileRTCRenderInfo renderInfo) {
        // Returns WRONG_USAGE when the view has no manager. Otherwise every unit is removed first,
        // so the view shows only this share.
        VideoViewManagerImpl videoViewManager = (VideoViewManagerImpl)v.getVideoViewManager();
        if (videoViewManager == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        videoViewManager.removeAllVideoUnits();
        videoViewManager.addShareUnit(sharingId, renderInfo, resolveViewMode());
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError unSubscribe(MobileRTCVideoView v) {
        // Resets the share view mode to 1 whatever this object's viewMode is.
        VideoViewManagerImpl videoViewManager = (VideoViewManagerImpl)v.getVideoViewManager();
        if (videoViewManager == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        videoViewManager.removeShareVideoUnit();
        videoViewManager.setShareViewMode(1);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    // instance type 5 maps view mode 2 to view mode 1
    private int resolveViewMode() {
        // Other modes pass through unchanged. For example, viewMode 2 on type 5 gives 1, and
        // viewMode 2 on type 3 gives 2.
        int instType = ConfInstMgr.getInstance().computeConfInstType();
        if (instType == 5 && viewMode == 2) {
            return 1;
        }

        return viewMode;
    }

    /**
     * Affects only later subscribe and getSharingUserName calls; units already added keep their
     * mode.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }
}
