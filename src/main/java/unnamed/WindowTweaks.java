package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The meeting's window settings: the screen stays on and the content stays out of screenshots.
 */
public final class WindowTweaks {
    private WindowTweaks() {
    }

    public static void apply(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowSecurity.apply(activity);
    }
}
