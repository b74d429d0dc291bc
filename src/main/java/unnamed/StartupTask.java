package unnamed;

import android.content.Context;

/**
 * Kind 5 runs once the application has started: when the privacy policy was accepted before, it
 * turns error reporting on, also for a process that comes back straight to a later screen
 * without passing the splash screen.
 */
public final class StartupTask implements Runnable {
    public final byte kind;
    public final Context context;

    public StartupTask(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        int version = context.getSharedPreferences("next21_consent_prefs", 0).getInt("privacy_policy_version", 0);
        if (version >= 1) TrackingClient.getInstance().initialize();
    }
}
