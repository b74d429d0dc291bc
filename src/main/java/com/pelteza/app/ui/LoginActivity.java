/*
 * Drives the login screen. onCreate binds the views, refills username and password when
 * remember-me was saved and both values exist, shows any stored kick message once and then clears
 * it, and wires the login button, remember row, contact button and website link to
 * LoginClickListener variants. saveCredentials, setLoading, showError, showExpiredCard and
 * showUpdateDialog are public entry points that update storage or the screen. fetchToken asks
 * Firebase Messaging for the current token and hands the result to a listener bound to this
 * activity. The username and remember flag sit in plain preferences, while the password goes to
 * encrypted preferences whenever those can be opened.
 */
package com.pelteza.app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pelteza.app.R;
import com.pelteza.app.model.LoginResponse;

import unnamed.ClickDispatcher2;
import unnamed.DialogClickDispatcher;
import unnamed.DialogClickHandler;
import unnamed.DialogDismissListener;
import unnamed.FragmentActionDispatcher;
import unnamed.LayoutListener;
import unnamed.LoginClickListener;
import unnamed.LoginState;
import unnamed.SessionPrefs;
import unnamed.VoidAction;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class LoginActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * View fields stay null until onCreate binds them; every method here checks each field before
     * use and throws UninitializedPropertyAccessException carrying the view's id name when one is
     * null.
     */
    public EditText usernameInput;

    public EditText passwordInput;

    public TextView loginButton;

    public ProgressBar progressBar;

    public TextView errorText;

    public SwitchCompat rememberSwitch;

    public LinearLayout expiredCard;

    public TextView expiryText;

    public TextView adminNameText;

    public TextView adminNumberText;

    public Button whatsAppButton;

    public TextView websiteLink;

    /**
     * Set only by showExpiredCard, and only for a non-blank admin mobile; otherwise it keeps its
     * earlier value or stays null.
     */
    public String adminPhone;

    /**
     * Opens the URI with a generic VIEW intent; if parsing or starting the activity throws, for
     * example because no app handles the URI, a short toast with the dialer_not_available string
     * is shown instead.
     */
    public final void openLink(String str) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.dialer_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The int is passed to the completion listener together with this activity; if requesting the
     * token throws, the exception is swallowed and no listener is attached.
     */
    public final void fetchToken(int i) {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FragmentActionDispatcher(this, i, (byte) 4));
        } catch (Exception e) {
        }
    }

    /**
     * The username and remember flag are written to plain prefs on every call; only the password
     * depends on the switch, being stored when it is on and removed when it is off. For example,
     * with the switch off, a previously saved password is deleted from whichever store opens.
     */
    public final void saveCredentials(String username, String password) {
        SharedPreferences passwordPrefs;
        SwitchCompat switchCompat = this.rememberSwitch;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchRemember");
            throw null;
        }
        boolean isChecked = switchCompat.isChecked();
        SharedPreferences sharedPreferences = getSharedPreferences("next21_prefs", MODE_PRIVATE);
        sharedPreferences.edit().putString("username", username).putBoolean("remember_me", isChecked).apply();
        // Try the secure prefs, recreate them once on failure, then fall back to plain prefs
        try {
            // Builds an AES-256-GCM master key and opens next21_secure_prefs with it; any
            // exception here moves on to the recovery path below.
            MasterKey.Builder keyBuilder = new MasterKey.Builder(this);
            getApplicationContext();
            keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            MasterKey masterKey = keyBuilder.build();
            passwordPrefs = EncryptedSharedPreferences.create(this, "next21_secure_prefs", masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            try {
                // Deleting the file discards its current contents, so the second attempt starts
                // from an empty store and any password saved there is gone.
                deleteSharedPreferences("next21_secure_prefs");
                MasterKey.Builder keyBuilder2 = new MasterKey.Builder(this);
                getApplicationContext();
                keyBuilder2.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
                MasterKey masterKey2 = keyBuilder2.build();
                passwordPrefs = EncryptedSharedPreferences.create(this, "next21_secure_prefs", masterKey2, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (Exception e2) {
                // When both attempts fail, the password entry is written to or removed from the
                // same plain file that holds the username.
                passwordPrefs = getSharedPreferences("next21_prefs", MODE_PRIVATE);
            }
        }
        SharedPreferences.Editor editor = passwordPrefs.edit();
        if (isChecked) {
            editor.putString("saved_password", password);
        } else {
            editor.remove("saved_password");
        }
        // apply writes in the background, so the call returns before the change reaches disk.
        editor.apply();
    }

    /**
     * The button is disabled while the progress bar shows, which blocks a second submit.
     */
    public final void setLoading(boolean enabled) {
        View progressLogin = this.progressBar;
        if (progressLogin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        // A true argument shows the progress bar and disables the button; false hides the bar with
        // GONE, so it takes no space, and enables the button again.
        progressLogin.setVisibility(enabled ? View.VISIBLE : View.GONE);
        TextView textView = this.loginButton;
        if (textView != null) {
            textView.setEnabled(!enabled);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnLogin");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on every creation of this screen, including recreation after a configuration
        // change.
        LoginState.active = false;
        setContentView(R.layout.activity_login);
        this.usernameInput = findViewById(R.id.etUsername);
        this.passwordInput = findViewById(R.id.etPassword);
        this.loginButton = findViewById(R.id.btnLogin);
        this.progressBar = findViewById(R.id.progressLogin);
        this.errorText = findViewById(R.id.tvError);
        this.rememberSwitch = findViewById(R.id.switchRemember);
        this.expiredCard = findViewById(R.id.expiredCard);
        this.expiryText = findViewById(R.id.tvExpiredExpiry);
        this.adminNameText = findViewById(R.id.tvAdminName);
        this.adminNumberText = findViewById(R.id.tvAdminNumber);
        this.whatsAppButton = findViewById(R.id.btnWhatsApp);
        this.websiteLink = findViewById(R.id.tvWebsiteLink);
        String savedUsername = SessionPrefs.getUsername(this);
        // The secure store is read even when remember-me is off; the password is used only when
        // the flag is true.
        String savedPassword = SessionPrefs.getSecurePrefs(this).getString("saved_password", null);
        SharedPreferences sharedPreferences = getSharedPreferences("next21_prefs", MODE_PRIVATE);
        boolean rememberMe = sharedPreferences.getBoolean("remember_me", false);
        // Both fields are refilled only when remember-me is true and both values exist; a saved
        // username without a password, for example after the password was removed, leaves the form
        // empty.
        if (rememberMe) {
            if (!(savedUsername == null || savedPassword == null)) {
                EditText editText = this.usernameInput;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etUsername");
                    throw null;
                }
                editText.setText(savedUsername);
                EditText editText2 = this.passwordInput;
                if (editText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etPassword");
                    throw null;
                }
                editText2.setText(savedPassword);
                SwitchCompat switchCompat = this.rememberSwitch;
                if (switchCompat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchRemember");
                    throw null;
                }
                switchCompat.setChecked(true);
            }
        }
        SharedPreferences sharedPreferences2 = getSharedPreferences("next21_kick_prefs", MODE_PRIVATE);
        String kickMsg = sharedPreferences2.getString("kick_message", null);
        // The message is removed before the toast, so it is shown once and not again if the
        // activity is recreated.
        if (kickMsg != null) {
            sharedPreferences2.edit().remove("kick_message").apply();
            Toast.makeText(this, kickMsg, Toast.LENGTH_LONG).show();
        }
        TextView textView2 = this.loginButton;
        if (textView2 != null) {
            // The byte tag selects what the shared listener class does: 0 for the login button, 1
            // for the remember row, 2 for the contact button and 3 for the website link.
            textView2.setOnClickListener(new LoginClickListener(this, (byte) 0));
            findViewById(R.id.rowRemember).setOnClickListener(new LoginClickListener(this, (byte) 1));
            Button button = this.whatsAppButton;
            if (button != null) {
                button.setOnClickListener(new LoginClickListener(this, (byte) 2));
                TextView textView3 = this.websiteLink;
                if (textView3 != null) {
                    textView3.setOnClickListener(new LoginClickListener(this, (byte) 3));
                    PackageManager packageManager = getPackageManager();
                    // A device counts as a TV when it reports either the leanback or the
                    // television feature.
                    boolean isTV = packageManager.hasSystemFeature("android.software.leanback") || packageManager.hasSystemFeature("android.hardware.type.television");
                    // Only TV or non-touch devices get the layout listener on the login button
                    if (!isTV) {
                        boolean hasSystemFeature = packageManager.hasSystemFeature("android.hardware.touchscreen");
                        if (hasSystemFeature) {
                            return;
                        }
                    }
                    TextView textView4 = this.loginButton;
                    if (textView4 != null) {
                        textView4.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(textView4, (byte) 4));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("btnLogin");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvWebsiteLink");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("btnWhatsApp");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btnLogin");
        throw null;
    }

    /**
     * The text is set before the view is made visible, so it never appears with the previous
     * message.
     */
    public final void showError(String message) {
        TextView textView = this.errorText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvError");
            throw null;
        }
        textView.setText(message);
        View tvError = this.errorText;
        if (tvError != null) {
            tvError.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvError");
            throw null;
        }
    }

    /**
     * Hides the error line, shows the expired card and fills its rows from the response. The name
     * row and the number row are each shown only for a non-blank value, and the number row and
     * contact button are shown or hidden together. For example, an admin_mobile of spaces counts
     * as blank, so both are hidden and adminPhone is left unchanged.
     */
    public final void showExpiredCard(LoginResponse response) {
        View tvError = this.errorText;
        if (tvError == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvError");
            throw null;
        }
        tvError.setVisibility(View.GONE);
        View expiredCard = this.expiredCard;
        if (expiredCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("expiredCard");
            throw null;
        }
        expiredCard.setVisibility(View.VISIBLE);
        TextView textView = this.expiryText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvExpiredExpiry");
            throw null;
        }
        String string = response.getExpiry_date();
        // A null expiry date is formatted as "-", while an empty string is passed through
        // unchanged.
        textView.setText(getString(R.string.expired_on, string != null ? string : "-"));
        String adminName = response.getAdmin_name();
        String adminMobile = response.getAdmin_mobile();
        if (adminName != null && !StringsKt.isBlank(adminName)) {
            TextView textView2 = this.adminNameText;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvAdminName");
                throw null;
            }
            textView2.setText(adminName);
            TextView tvAdminName = this.adminNameText;
            if (tvAdminName != null) {
                tvAdminName.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvAdminName");
                throw null;
            }
        } else {
            TextView textView3 = this.adminNameText;
            if (textView3 != null) {
                textView3.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvAdminName");
                throw null;
            }
        }
        if (adminMobile != null && !StringsKt.isBlank(adminMobile)) {
            this.adminPhone = adminMobile;
            TextView textView4 = this.adminNumberText;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvAdminNumber");
                throw null;
            }
            textView4.setText(adminMobile);
            View tvAdminNumber = this.adminNumberText;
            if (tvAdminNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvAdminNumber");
                throw null;
            }
            tvAdminNumber.setVisibility(View.VISIBLE);
            TextView textView5 = this.adminNumberText;
            if (textView5 != null) {
                // The listener captures this call's mobile value; a later call replaces it with a
                // new listener holding the new value.
                textView5.setOnClickListener(new ClickDispatcher2(adminMobile, this, (byte) 5));
                Button button = this.whatsAppButton;
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                    // Returning here skips the branch below that hides the number row and contact
                    // button.
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btnWhatsApp");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvAdminNumber");
            throw null;
        }
        TextView textView6 = this.adminNumberText;
        if (textView6 != null) {
            textView6.setVisibility(View.GONE);
            Button button2 = this.whatsAppButton;
            if (button2 != null) {
                button2.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnWhatsApp");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvAdminNumber");
            throw null;
        }
    }

    /**
     * If the activity is finishing or destroyed, no dialog is built and onComplete runs at once.
     * Otherwise the expired card and error line are hidden, and the positive button, the negative
     * button and cancellation all receive the same VoidAction, built from a shared BooleanRef and
     * onComplete.
     */
    public final void showUpdateDialog(String versionInfo, String version, Function0<Unit> onComplete) {
        if (isFinishing() || isDestroyed()) {
            onComplete.invoke();
            return;
        }
        View expiredCard = this.expiredCard;
        if (expiredCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("expiredCard");
            throw null;
        }
        expiredCard.setVisibility(View.GONE);
        View tvError = this.errorText;
        if (tvError == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvError");
            throw null;
        }
        tvError.setVisibility(View.GONE);
        // Starts false and is shared through the single VoidAction passed to all three dialog
        // handlers.
        Ref.BooleanRef closed = new Ref.BooleanRef();
        VoidAction voidAction = new VoidAction(closed, onComplete, (byte) 13);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Update Available");
        // The message is the fixed text, then the version inside the parentheses, then
        // versionInfo; a null version shows as empty parentheses "()" and a null versionInfo adds
        // nothing at the end.
        StringBuilder fullUpdateMessage = new StringBuilder("Please update your app from updates.example.\n\nNaya version (");
        String shownVersion = version;
        if (shownVersion == null) {
            shownVersion = "";
        }
        fullUpdateMessage.append(shownVersion);
        fullUpdateMessage.append(") install karein.\n\n");
        if (versionInfo == null) {
            versionInfo = "";
        }
        String fullMessage = fullUpdateMessage.toString().concat(versionInfo);
        dialogBuilder.setMessage(fullMessage);
        // Only the positive handler also receives this activity; the Later button and cancelling
        // with back or an outside tap pass just the shared action.
        dialogBuilder.setPositiveButton("Update Now", new DialogClickHandler(this, voidAction, (byte) 5));
        dialogBuilder.setNegativeButton("Later", new DialogClickDispatcher(voidAction, (byte) 7));
        dialogBuilder.setOnCancelListener(new DialogDismissListener(voidAction, (byte) 0));
        dialogBuilder.create().show();
    }
}
