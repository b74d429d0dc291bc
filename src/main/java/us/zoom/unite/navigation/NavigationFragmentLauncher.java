package us.zoom.unite.navigation;

import androidx.fragment.app.o;

public interface NavigationFragmentLauncher {

    /**
     * Shows fragment under name; how it is displayed is up to implementers.
     */
    void show(o fragment, String name);

}
