package us.zoom.common.meeting.render.units;

import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;

import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.views.ZmAbsRenderView;

/**
 * A render unit of a meeting: it renders for one conference instance type and hears the meeting's events.
 */
public interface MeetingRenderUnit extends RenderUnit {

    /** The conference instance type the unit renders for; 0 while it is not initialised. */
    int getConfInstType();

    /** The user the unit shows; 0 for a unit bound to no user. */
    default long getUserId() {
        return 0;
    }

    boolean init(ZmAbsRenderView container, RenderUnitArea area, int confInstType);

    boolean init(ZmAbsRenderView container, RenderUnitArea area, int confInstType, int groupIndex, int viewWidth,
            int viewHeight);

    boolean release();

    /** Moves the unit to another conference instance type; true when it renders for that type afterwards. */
    boolean typeTransform(int confInstType);

    void onActiveVideoChanged();

    void onAfterSwitchCamera();

    void onAttentionWhitelistChanged();

    void onAudioStatusChanged();

    void onAudioStatusChanged(UserListEvent userListEvent);

    void onAvatarPermissionChanged();

    void onBeforeSwitchCamera();

    void onNameChanged(UserEvent userEvent);

    void onNameTagChanged(UserEvent userEvent);

    void onNetworkStatusChanged();

    void onNetworkStatusChanged(UserListEvent userListEvent);

    void onPictureReady();

    void onPictureReady(UserListEvent userListEvent);

    void onPinStatusChanged();

    /**
     * The gallery-plus view's transparency changed (ON_GALLERY_PLUS_TRANSPARENCY_CHANGED): the unit's background lets
     * that much of the wallpaper through; a negative transparency turns it off.
     */
    void onGalleryPlusTransparencyChanged(int transparency);

    void onRenderEventChanged(ZmRenderChangeEvent event);

    void onSharerScreensParamUpdated(int renderId, long paramId);

    void onSkintoneChanged(UserEvent userEvent);

    void onSmartNameTagModeChanged(UserEvent userEvent);

    void onSmartNameTagPositionChanged(UserEvent userEvent);

    void onSmartNameTagUserAvatarChanged(UserEvent userEvent);

    void onSmartNameTagUserChanged(UserEvent userEvent);

    void onSmartNameTagUserChangedInMultiStream(UserEvent userEvent);

    void onSpotlightStatusChanged();

    void onVideoFocusModeWhitelistChanged();

    void onVideoStatusChanged();

    void onVideoStatusChanged(UserListEvent userListEvent);

    void onWatermarkStatusChanged();

    /** Sets how the unit fits the video into its area. */
    boolean setAspectMode(int aspectMode);

    /** Lays the unit out again in its area, with its extensions. */
    void updateUnit();
}
