package unnamed;

import com.pelteza.app.ui.PrivacyConsentActivity;

/**
 * Kind 19 runs each time the consent screen resumes: when the policy was already accepted, for
 * example in another task, the screen moves on as if Agree was tapped.
 */
public final class RecheckRunnable implements Runnable {
    public final byte kind;
    public final PrivacyConsentActivity activity;

    public RecheckRunnable(PrivacyConsentActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        int version = activity.getSharedPreferences("next21_consent_prefs", 0).getInt("privacy_policy_version", 0);
        if (version >= 1) {
            new PrivacyConsentClickListener(activity, (byte) 0).onClick(activity.agreeButton);
        }
    }
}
