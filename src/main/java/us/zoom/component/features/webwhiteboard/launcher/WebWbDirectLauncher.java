/*
 * Launches the web whiteboard directly as one shared instance: launch ignores both arguments,
 * stops all sharing, then asks the whiteboard API to show its UI.
 */
package us.zoom.component.features.webwhiteboard.launcher;

import androidx.fragment.app.FragmentActivity;

import us.zoom.component.features.webwhiteboard.WebWbManager;

public final class WebWbDirectLauncher extends WebWbLauncherIntent {

    public static final WebWbDirectLauncher INSTANCE = new WebWbDirectLauncher();

    private WebWbDirectLauncher() {
        super();
    }

    @Override
    public void launch(boolean restartShareIfItIsRunning, FragmentActivity activity) {
        stopAllShare();
        WebWbManager.instance.getDiContainer().getWbApi().showWbUi();
    }
}
