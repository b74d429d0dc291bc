package us.zoom.common.meeting.render.extensions;

import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;

import us.zoom.common.render.extensions.RenderUnitExtension;

/**
 * An extension of a meeting render unit that also hears the meeting's events: the unit passes each event it gets on
 * to its extensions of this kind.
 */
public interface MeetingRenderExtension extends RenderUnitExtension {

    void onActiveVideoChanged();

    void onAfterSwitchCamera();

    void onAttentionWhitelistChanged();

    void onAudioStatusChanged();

    void onAvatarPermissionChanged();

    void onBeforeSwitchCamera();

    void onNameChanged(UserEvent userEvent);

    void onNameTagChanged(UserEvent userEvent);

    void onNetworkStatusChanged();

    void onPictureReady();

    void onPictureReady(UserListEvent userListEvent);

    void onPinStatusChanged();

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
}
