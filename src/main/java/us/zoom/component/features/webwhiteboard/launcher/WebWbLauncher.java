/*
 * Contract for whiteboard launchers: launch acts on an activity, canLaunch reports whether it may,
 * and prepare by default switches the web whiteboard off in WebWbManager.
 */
package us.zoom.component.features.webwhiteboard.launcher;

import androidx.fragment.app.FragmentActivity;

import us.zoom.component.features.webwhiteboard.WebWbManager;

public interface WebWbLauncher {
    void launch(boolean restartShareIfItIsRunning, FragmentActivity activity);

    boolean canLaunch(FragmentActivity activity);

    default void prepare() {
        WebWbManager.instance.setWebWbEnabled(false);
    }
}
