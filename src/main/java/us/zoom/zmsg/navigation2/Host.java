package us.zoom.zmsg.navigation2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Where a navigation request opens its page from: the activity it starts from, or a fragment whose
 * container it is put in, with the intent flags and the request code the page is started with.
 */
public class Host {
    @NonNull
    private final ZMActivity activity;
    /** The fragment the page is put in (its container); none for an activity host. */
    @Nullable
    private Fragment fragment;
    private int containerId;
    private int flags;
    private int requestCode = -1;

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

    /** The page goes into a fragment's container instead of being started. */
    public boolean isFragmentHost() {
        return fragment != null && containerId != 0;
    }

    /** The manager of the host fragment's children, where the page is put; none for an activity host. */
    @Nullable
    public FragmentManager getFm() {
        return fragment == null ? null : fragment.getChildFragmentManager();
    }

    public int getContainerId() {
        return containerId;
    }

    public int getFlags() {
        return flags;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Nullable
    public Fragment getFragment() {
        return fragment;
    }
}
