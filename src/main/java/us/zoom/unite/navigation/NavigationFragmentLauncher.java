/*
 * Shows a fragment under a given name; implementations decide how.
 */
package us.zoom.unite.navigation;

import androidx.fragment.app.Fragment;

public interface NavigationFragmentLauncher {

    void show(Fragment fragment, String name);

}
