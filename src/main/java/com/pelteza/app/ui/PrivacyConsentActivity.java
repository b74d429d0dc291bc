/*
 * Shows the privacy consent screen, where the agree button and the policy link each get a
 * PrivacyConsentClickListener under their own tag. recheckTask is posted to a main-thread handler
 * on every resume and removed on pause, so a pending run does not fire while the screen is paused.
 * Back presses are ignored and the screen is kept on while the activity is visible.
 */
package com.pelteza.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteza.app.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.PrivacyConsentClickListener;
import unnamed.RecheckRunnable;

public final class PrivacyConsentActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final RecheckRunnable recheckTask = new RecheckRunnable(this, (byte) 19);

    public TextView agreeButton;

    public TextView policyLink;

    /**
     * Left empty, so the back button does nothing and cannot leave this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_privacy_consent);
        this.agreeButton = findViewById(R.id.btnAgree);
        this.policyLink = findViewById(R.id.tvViewPolicy);
        TextView textView = this.agreeButton;
        if (textView != null) {
            textView.setOnClickListener(new PrivacyConsentClickListener(this, (byte) 0));
            TextView textView2 = this.policyLink;
            if (textView2 != null) {
                textView2.setOnClickListener(new PrivacyConsentClickListener(this, (byte) 1));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvViewPolicy");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnAgree");
            throw null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.handler.removeCallbacks(this.recheckTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted rather than called directly, so it runs after onResume returns; each resume posts
        // it again.
        this.handler.post(this.recheckTask);
    }
}
