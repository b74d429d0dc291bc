package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.combine;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.meeting.render.units.MeetingRenderUnit;

/**
 * The users' video units of the present viewer's layout, together: the viewer's layer renderers add
 * the units they run and remove them when released, and the viewer's conference commands reach every
 * unit through here.
 */
public final class MeetingRenderUnitsCombine {

    @NonNull
    private final List<MeetingRenderUnit> units = new ArrayList<>();

    public void addUserVideoRenderUnit(@NonNull MeetingRenderUnit unit) {
        if (!units.contains(unit)) {
            units.add(unit);
        }
    }

    public void removeUserVideoRenderUnit(@NonNull MeetingRenderUnit unit) {
        units.remove(unit);
    }

    /** The units now in the layout, as a copy (a command may add or remove units while it runs). */
    @NonNull
    public List<MeetingRenderUnit> getUserVideoRenderUnits() {
        return new ArrayList<>(units);
    }

    public void onActiveVideoChanged() {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onActiveVideoChanged();
        }
    }

    public void onAttentionWhitelistChanged() {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onAttentionWhitelistChanged();
        }
    }

    public void onAudioStatusChanged() {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onAudioStatusChanged();
        }
    }

    public void onAvatarPermissionChanged() {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onAvatarPermissionChanged();
        }
    }

    public void onNameChanged(@NonNull UserEvent userEvent) {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onNameChanged(userEvent);
        }
    }

    public void onNameTagChanged(@NonNull UserEvent userEvent) {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onNameTagChanged(userEvent);
        }
    }

    public void onNetworkStatusChanged() {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onNetworkStatusChanged();
        }
    }

    public void onNetworkStatusChanged(@NonNull UserListEvent userListEvent) {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onNetworkStatusChanged(userListEvent);
        }
    }

    public void onRenderEventChanged(@NonNull ZmRenderChangeEvent event) {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onRenderEventChanged(event);
        }
    }

    public void onSkintoneChanged(@NonNull UserEvent userEvent) {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onSkintoneChanged(userEvent);
        }
    }

    public void onSmartNameTagModeChanged(@NonNull UserEvent userEvent) {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onSmartNameTagModeChanged(userEvent);
        }
    }

    public void onSmartNameTagUserChanged(@NonNull UserEvent userEvent) {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onSmartNameTagUserChanged(userEvent);
        }
    }

    public void onSpotlightStatusChanged() {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onSpotlightStatusChanged();
        }
    }

    public void onWatermarkStatusChanged() {
        for (MeetingRenderUnit unit : getUserVideoRenderUnits()) {
            unit.onWatermarkStatusChanged();
        }
    }
}
