package us.zoom.module.api.zoomdocs;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * <p>Docs service of the main app (outside meetings): the docs page shown as a tab.</p>
 */
public interface IPtZoomDocsService extends IZoomDocsService {

    /** A new docs page fragment. */
    Fragment getZoomDocsFragment();

    /** A new docs page fragment for the navigation tab. */
    Fragment createDocsFragment();

    /** The arguments that open the docs page at url (the home page for null), as a tab or not. */
    Bundle getUiRouteBundle(@Nullable String url, boolean isTab);
}
