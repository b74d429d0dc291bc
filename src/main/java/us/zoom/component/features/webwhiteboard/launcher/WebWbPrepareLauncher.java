/*
 * Singleton launcher that restarts the whiteboard. Its launch stops all sharing before calling
 * restartWhiteboard, and its prepare switches the web whiteboard on, unlike the interface default,
 * which switches it off.
 */
package us.zoom.component.features.webwhiteboard.launcher;

import androidx.fragment.app.FragmentActivity;

import us.zoom.component.features.webwhiteboard.WebWbManager;

public final class WebWbPrepareLauncher extends WebWbLauncherIntent {

    public static final WebWbPrepareLauncher INSTANCE = new WebWbPrepareLauncher();

    private WebWbPrepareLauncher() {
        super();
    }

    @Override
    public void launch(boolean restartShareIfItIsRunning, FragmentActivity activity) {
        stopAllShare();
        restartWhiteboard(activity);
    }

    @Override
    public void prepare() {
        WebWbManager.instance.setWebWbEnabled(true);
    }
}
