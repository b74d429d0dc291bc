package us.zoom.zmsg.navigation2;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;

/** Where a navigation request opens its page from: the activity it starts from. */
public class Host {
    @NonNull
    private final ZMActivity activity;

    private Host(@NonNull ZMActivity activity) {
        this.activity = activity;
    }

    @NonNull
    public static Host buildActivityHost(@NonNull ZMActivity activity) {
        return new Host(activity);
    }

    @NonNull
    public ZMActivity getActivity() {
        return activity;
    }
}
