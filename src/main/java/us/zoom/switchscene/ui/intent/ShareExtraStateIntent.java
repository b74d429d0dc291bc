package us.zoom.switchscene.ui.intent;

import androidx.annotation.NonNull;

import us.zoom.switchscene.data.ExtralState;

/**
 * Reports a change of a shared screen's extra state (annotating, remote control); value is its
 * Boolean.
 */
public class ShareExtraStateIntent implements ISwitchSceneIntent {
    @NonNull
    public final ExtralState state;
    @NonNull
    public final Object value;

    public ShareExtraStateIntent(@NonNull ExtralState state, @NonNull Object value) {
        this.state = state;
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        return "ShareExtraStateIntent{state=" + state + ", value=" + value + "}";
    }
}
