/*
 * Click handler for the privacy consent screen, with behaviour chosen by a byte. Action 0 stores
 * the accepted policy version, notifies ConsentNotifier, picks the dashboard or the login screen
 * from a saved resume flag and a session token, clears that flag and finishes the activity. Any
 * other action opens the policy link in a viewer app.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelteza.app.R;
import com.pelteza.app.ui.DashboardActivity;
import com.pelteza.app.ui.LoginActivity;
import com.pelteza.app.ui.PrivacyConsentActivity;

public final class PrivacyConsentClickListener implements View.OnClickListener {
  public final byte action;
  public final PrivacyConsentActivity activity;

  public PrivacyConsentClickListener(PrivacyConsentActivity activity, byte action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (this.action) {

      // Acceptar i continuar
      case 0: {
        PrivacyConsentActivity privacyConsentActivity = this.activity;

        // Guardar que ha acceptat
        try {
          // Version 1 is written under privacy_policy_version; any exception is swallowed so the
          // rest of the flow still runs.
          SharedPreferences securePrefs =
              privacyConsentActivity.getSharedPreferences("next21_consent_prefs", 0);
          securePrefs
              .edit()
              .putInt("privacy_policy_version", 1)
              .apply();
        } catch (Exception ignored) {
        }

        try {
          // An exception from the notifier is swallowed as well, so it does not stop navigation.
          ConsentNotifier.init()
              .notifyAccepted();
        } catch (Exception ignored) {
        }

        // A missing resume flag reads as false, which sends the user to login.
        boolean loginSkipped =
            privacyConsentActivity.getSharedPreferences("next21_prefs", 0).getBoolean("resume_to_dashboard", false);

        // The session is only looked up when the flag is set
        String token = loginSkipped ? SessionPrefs.getToken(privacyConsentActivity) : null;

        boolean hasToken = (token != null);

        // Netejar el flag
        SharedPreferences mainPrefs =
            privacyConsentActivity.getSharedPreferences("next21_prefs", 0);
        SharedPreferences.Editor editor = mainPrefs.edit();
        // The flag is read before it is cleared, so this click acts on the old value and later
        // reads see false; apply writes it in the background.
        editor.putBoolean("resume_to_dashboard", false).apply();

        Class<?> destination;
        // The dashboard needs both the flag and a token; for example, a set flag with no stored
        // token still goes to login.
        if (loginSkipped && hasToken) {
          destination = DashboardActivity.class;
        } else {
          destination = LoginActivity.class;
        }

        Intent intent = new Intent(privacyConsentActivity, destination);
        privacyConsentActivity.startActivity(intent);
        // finish removes the consent screen, so pressing Back from the next screen does not return
        // to it.
        privacyConsentActivity.finish();
        break;
      }

      // Llegir la politica de privacitat
      default: {
        PrivacyConsentActivity privacyConsentActivity = this.activity;
        // The URL comes from a string resource; if starting the viewer throws, for example when no
        // app handles it, a short toast is shown instead.
        try {
          String urlStr =
              privacyConsentActivity.getString(R.string.privacy_policy_url);
          Uri uri = Uri.parse(urlStr);
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          privacyConsentActivity.startActivity(intent);
        } catch (Exception ignored) {
          // No app could open the link
          Toast.makeText(
                  privacyConsentActivity,
                  privacyConsentActivity.getString(R.string.privacy_no_browser),
                  Toast.LENGTH_SHORT)
              .show();
        }
        break;
      }
    }
  }
}
