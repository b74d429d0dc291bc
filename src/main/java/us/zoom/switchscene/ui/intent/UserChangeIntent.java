package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.ExternalUiSwitchSceneReason;

/**
 * Reports a change of the meeting's users or their roles that may change the scenes the pager can
 * show.
 */
public class UserChangeIntent implements ISwitchSceneIntent {
    @NonNull
    public final ExternalUiSwitchSceneReason type;

    public UserChangeIntent(@NonNull ExternalUiSwitchSceneReason type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserChangeIntent{type=" + type + "}";
    }
}
