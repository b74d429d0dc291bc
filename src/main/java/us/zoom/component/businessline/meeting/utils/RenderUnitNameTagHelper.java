/*
 * Decides whether name tags and smart name tags can be drawn on video render units, and maps a
 * render unit back to the participant it shows. Visibility checks combine webinar mode, the unit's
 * running state, the user's tag settings and the SDK's video type. Size and attachment checks
 * inspect the unit's attached view, its GL view area and its hosting Activity. The remaining
 * helpers compare a user against users looked up by ID in a given conf instance.
 */
package us.zoom.component.businessline.meeting.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.confapp.CmmUserSmartNameTag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import unnamed.FileHelper;

import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.component.businessline.meeting.render.VideoStreamID;
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserPropertyAccessor;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.UiUtils;

public final class RenderUnitNameTagHelper {
    public static final int $stable = 0;

    @NotNull
    public static final RenderUnitNameTagHelper INSTANCE = new RenderUnitNameTagHelper();

    private RenderUnitNameTagHelper() {
    }

    /**
     * Zero when getSmartNameTags returns null, that is, when smart tags are disabled or hidden for
     * the user.
     */
    public final int getSmartNameTagCount(@NotNull UserInfo userInfo) {
        HashMap<Integer, CmmUserSmartNameTag> smartNameTags;

        smartNameTags = getSmartNameTags(userInfo);
        return smartNameTags != null ? smartNameTags.size() : 0;
    }

    /**
     * A unit counts as compact when it is running and covers at most a quarter of the GL view.
     * Example: with a GL area of 1,000,000, a unit of 250,000 passes (integer division gives
     * 250,000). A unit of 400,000 is compact only on a non-tablet held in portrait.
     */
    public final boolean isCompactRenderUnit(@NotNull RenderUnit renderUnit) {
        long unitArea;
        ZmAbsRenderView zmAbsRenderView;
        RenderUnitArea glViewArea;

        if (!renderUnit.isInRunning()) {
            return false;
        }

        // Without a Context there is no way to ask for orientation below, so the unit is treated
        // as not compact.
        View attachedView = renderUnit.getAttachedView();
        Context context = attachedView != null ? attachedView.getContext() : null;

        if (context == null) {
            return false;
        }

        unitArea = renderUnit.getRenderUnitArea().getArea();

        zmAbsRenderView = renderUnit.getAttachedView();
        if (zmAbsRenderView != null) {
            glViewArea = zmAbsRenderView.getGLViewArea();
            if (glViewArea != null) {
                if (unitArea <= glViewArea.getArea() / 4) {
                    return true;
                }

                // Tablets fall through to false here; only phone-class devices use orientation as
                // the tiebreaker.
                if (!ZmDeviceUtils.isTabletNew()) {
                    return !UiUtils.isLandscape(context);
                }
            }
        }

        return false;
    }

    @Nullable
    public final UserInfo getUserOfRenderUnit(@Nullable RenderUnit el) {
        ConfInstInfo confInstInfo;
        UserInfo user;
        VideoStreamID streamId;
        // Only video-stream units carry a stream ID; any other unit type, or null, yields no user.
        ZmVideoStreamRenderUnit zmVideoStreamRenderUnit = el instanceof ZmVideoStreamRenderUnit ? (ZmVideoStreamRenderUnit) el : null;
        if (zmVideoStreamRenderUnit == null) {
            return null;
        }

        streamId = zmVideoStreamRenderUnit.getStreamId();
        if (streamId == null) {
            return null;
        }

        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;

        // The lookup uses the unit's own conf instance, not the default meeting, together with the
        // user ID taken from the stream ID.
        confInstInfo = zmVideoStreamRenderUnit.getMeeting();
        user = meetingSdkMgr.getServiceContainer().getUser().getUserQueryService().getUserById(confInstInfo, streamId.getUserIdValue());

        return user;
    }

    public final boolean isFeatureSupported() {
        return true;
    }

    /**
     * All conditions must hold, checked in this order: webinar mode, the unit running, the tag not
     * hidden, a valid CmmUserNameTag, and a video type of 2.
     */
    public final boolean isNameTagVisible(@NotNull RenderUnit renderUnit, @NotNull UserInfo userInfo) {
        CmmUserNameTag cmmUserNameTag;
        int videoStatus;
        Object nameTag;

        ConfTypeUtils confTypeUtils = ConfTypeUtils.INSTANCE;
        if (!confTypeUtils.isWebinarMode()) {
            return false;
        }

        if (!renderUnit.isInRunning()) {
            return false;
        }

        UserPropertyAccessor accessor = FileHelper.getUserPropertyAccessor(MeetingSdkMgr.INSTANCE);
        
        if (accessor.isNameTagHidden(userInfo)) {
            return false;
        }

        nameTag = accessor.getNameTag(userInfo);
        // getNameTag returns a plain Object; any value that is not a CmmUserNameTag is treated as
        // having no tag.
        cmmUserNameTag = nameTag instanceof CmmUserNameTag ? (CmmUserNameTag) nameTag : null;

        if (cmmUserNameTag == null) {
            return false;
        }

        if (!(cmmUserNameTag.isValid())) {
            return false;
        }

        // The video type is read for the user's own conf instance and ID.
        videoStatus = MeetingSdkMgr.INSTANCE.getServiceContainer().getVideo().getVideoSession().getVideoType(userInfo.getConfInstInfo(), userInfo.getUserID());

        return videoStatus == 2;
    }

    @Nullable
    public final HashMap<Integer, CmmUserSmartNameTag> getSmartNameTags(@NotNull UserInfo userInfo) {
        UserPropertyAccessor accessor = FileHelper.getUserPropertyAccessor(MeetingSdkMgr.INSTANCE);

        // A user with smart tags disabled, or enabled but hidden, gets null without the tags being
        // read.
        if (!accessor.isSmartNameTagEnabled(userInfo) || accessor.isSmartNameTagHidden(userInfo)) {
            return null;
        }
        
        return accessor.getSmartNameTags(userInfo);
    }

    /**
     * True only when the view is attached with a window token and its Activity is found and
     * neither finishing nor destroyed. The view checks run before the Activity lookup, and a null
     * unit gives false.
     */
    public final boolean isRenderUnitAttached(@Nullable RenderUnit renderUnit) {
        Activity activity;

        if (!ZmOsUtils.isAtLeastJB()) {
            return false;
        }

        View attachedView = renderUnit != null ? renderUnit.getAttachedView() : null;

        if (attachedView == null) {
            return false;
        }

        if (!attachedView.isAttachedToWindow()) {
            return false;
        }

        if (attachedView.getWindowToken() == null) {
            return false;
        }
        
        activity = UiUtils.findActivity(attachedView);

        if (activity == null) {
            return false;
        }

        if (activity.isFinishing()) {
            return false;
        }

        return !activity.isDestroyed();
    }

    public final boolean isSameUserAsId(@NotNull UserInfo userInfo, @NotNull ConfInstInfo other, long userId) {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        // The user found by ID in the given conf instance is compared with userInfo through the
        // SDK's isSameUser.
        UserInfo otherUser = meetingSdkMgr.getServiceContainer().getUser().getUserQueryService().getUserById(other, userId);

        return meetingSdkMgr.getServiceContainer().getUser().isSameUser(userInfo, otherUser);
    }

    /**
     * Looks up each ID in turn and stops at the first match; an empty array gives false.
     */
    public final boolean isAnyUserInList(@NotNull UserInfo other, @NotNull ConfInstInfo confInstId, @NotNull long[] userIds) {
        boolean isSame;
        for (long userId : userIds) {
            MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
            UserInfo listedUser = meetingSdkMgr.getServiceContainer().getUser().getUserQueryService().getUserById(confInstId, userId);

            isSame = meetingSdkMgr.getServiceContainer().getUser().isSameUser(other, listedUser);

            if (isSame) {
                return true;
            }
        }

        return false;
    }
}
