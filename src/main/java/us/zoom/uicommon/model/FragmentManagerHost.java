package us.zoom.uicommon.model;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * A screen that hands out the fragment manager of the given kind (its own, its parent's, or the
 * activity's), as ZMFragment and ZMDialogFragment do.
 */
public interface FragmentManagerHost {

    @Nullable
    FragmentManager getFragmentManagerByType(int type);
}
