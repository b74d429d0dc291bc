/*
 * Runnable that dispatches on a byte tag; the only tag handled, 10, routes a splash screen to its
 * next screen. It reads and clears a one-shot resume flag and checks privacy consent. It then
 * starts the consent, dashboard or login screen and finishes the splash.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;

import com.pelteza.app.ui.DashboardActivity;
import com.pelteza.app.ui.LoginActivity;
import com.pelteza.app.ui.PrivacyConsentActivity;
import com.pelteza.app.ui.SplashActivity;

/**
 * The type byte picks which action runs on target, and target must have the class that case casts
 * to or run throws ClassCastException. Any value not listed below does nothing.
 */
public final class TaskRunnable implements Runnable {
    public final byte type;
    public final Object target;

    public TaskRunnable(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        byte type = this.type;
        switch (type) {
            case 10: {
                SplashActivity context = (SplashActivity) this.target;
                // A splash that is already finishing or destroyed is left alone, so no second
                // screen starts.
                if (!context.isFinishing() && !context.isDestroyed()) {
                    SharedPreferences preferences = context.getSharedPreferences("next21_prefs", 0);
                    // Resuming needs both the stored flag and a saved token; a missing token leads
                    // to login.
                    boolean resumeToDashboard = preferences.getBoolean("resume_to_dashboard", false)
                            && SessionPrefs.getToken(context) != null;
                    // The flag is cleared on every run, so it affects only one launch; apply
                    // writes in the background.
                    preferences = context.getSharedPreferences("next21_prefs", 0);
                    preferences.edit().putBoolean("resume_to_dashboard", false).apply();

                    // Without an accepted privacy policy the consent screen comes first.
                    boolean consentAccepted;
                    // Consent counts as accepted at policy version 1 or higher. A read failure,
                    // such as a stored value of another type, counts as not accepted.
                    try {
                        consentAccepted = context.getSharedPreferences("next21_consent_prefs", 0)
                                .getInt("privacy_policy_version", 0) >= 1;
                    } catch (Exception e) {
                        consentAccepted = false;
                    }

                    Class<?> nextActivity;
                    if (consentAccepted) {
                        nextActivity = resumeToDashboard ? DashboardActivity.class : LoginActivity.class;
                    } else {
                        nextActivity = PrivacyConsentActivity.class;
                    }
                    context.startActivity(new Intent(context, nextActivity));
                    // Finishing after the start removes the splash from the back stack.
                    context.finish();
                }
                break;
            }
        }
    }
}
