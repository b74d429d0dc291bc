/*
 * Shows the splash layout, fades its content in over 220 ms and runs proceedTask on the main
 * looper 320 ms after creation; onDestroy removes a still-pending task so it does not run for a
 * destroyed activity. TrackingClient is initialized first, but only when the stored privacy policy
 * version is 1 or higher.
 */
package com.pelteza.app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pelteza.app.R;

import unnamed.TaskRunnable;
import unnamed.TrackingClient;

public final class SplashActivity extends Activity {

    public static final int DEFAULT_VALUE = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final TaskRunnable proceedTask = new TaskRunnable(this, (byte) 10);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Initialize only once the privacy policy has been accepted
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("next21_consent_prefs", MODE_PRIVATE);
            // A missing value reads as 0, so initialization is skipped until consent has been
            // saved; any exception from the preferences or from initialize is ignored.
            int v = sharedPreferences.getInt("privacy_policy_version", 0);
            if (v >= 1) {
                TrackingClient.getInstance().initialize();
            }
        } catch (Exception e) {
        }
        View splashContent = findViewById(R.id.splashContent);
        splashContent.setAlpha(0.0f);
        // The 220 ms fade ends before the 320 ms delay, so the content is fully shown for about
        // 100 ms before proceedTask runs.
        splashContent.animate().alpha(1.0f).setDuration(220L).start();
        this.handler.postDelayed(this.proceedTask, 320L);
    }

    @Override
    public final void onDestroy() {
        this.handler.removeCallbacks(this.proceedTask);
        super.onDestroy();
    }
}
