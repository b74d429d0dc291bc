package us.zoom.zmsg.dataflow;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * A piece of a chat screen's behaviour (a menu, a banner, a handler) that works for the fragment
 * it is attached to: it reaches the fragment, its activity and its fragment manager through the
 * host it was given.
 */
public class MMFragmentModule {

    protected Fragment hostFragment;

    /** Binds this module to the fragment that hosts it; subclasses observe viewOwner's lifecycle. */
    public void attach(Fragment fragment, MMViewOwner viewOwner) {
        this.hostFragment = fragment;
    }

    /** Null before attach. */
    public Fragment getHostFragment() {
        return hostFragment;
    }

    /** The host's activity when it is a ZMActivity, else null (also before attach or once detached). */
    public ZMActivity getHostActivity() {
        FragmentActivity activity = hostFragment != null ? hostFragment.getActivity() : null;
        return activity instanceof ZMActivity ? (ZMActivity) activity : null;
    }

    /** The host's fragment manager, or null while the host is not added. */
    public FragmentManager getHostFragmentManager() {
        return hostFragment != null && hostFragment.isAdded() ? hostFragment.getParentFragmentManager() : null;
    }

    /** The host's arguments; null before attach or when it was given none. */
    public Bundle getArguments() {
        return hostFragment != null ? hostFragment.getArguments() : null;
    }

    public Context getContext() {
        return hostFragment != null ? hostFragment.getContext() : null;
    }

    /** The host is going away: lets go of it; subclasses first release what they show or hold. */
    public void releaseResources() {
        hostFragment = null;
    }
}
