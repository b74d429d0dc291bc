package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Marks an activity's window secure, so its content is kept out of screenshots, screen recording
 * and the recent-apps preview.
 */
public final class WindowSecurity {
    private WindowSecurity() {
    }

    public static void apply(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
