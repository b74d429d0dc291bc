package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.belrozo.videobox.login.model.LoginAppIdProvider;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Shown after a first sign-in when permissions the app uses are not granted: it says why they are
 * asked for, asks for them, and then opens the home screen.
 */
public class PermissionGuideActivity extends ZMActivity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_SOURCE = "source";
    private static final int REQUEST_PERMISSIONS = 1001;

    /** Opens the guide for the permissions (title and message: "" for the plain text; source: where it came from). */
    public static void show(@NonNull Context context, @NonNull String[] permissions, String title, String message,
            String source) {
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_SOURCE, source);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_sign_in_tip_page);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        TextView titleView = findViewById(R.id.txtSignInTitle);
        titleView.setText(title == null || title.isEmpty() ? getString(R.string.zm_permission_guide_title_shellsign) : title);
        titleView.setVisibility(android.view.View.VISIBLE);
        TextView messageView = findViewById(R.id.txtSignInTip);
        messageView.setText(message == null || message.isEmpty() ? getString(R.string.zm_permission_guide_message_shellsign) : message);
        Button next = findViewById(R.id.btnSignInAction);
        next.setText(R.string.zm_btn_continue_shellsign);
        next.setOnClickListener(v -> {
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            if (permissions == null || permissions.length == 0) {
                goHome();
            } else {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            goHome();
        }
    }

    private void goHome() {
        LoginAppIdProvider.launchAfterLogin(this, true);
        finish();
    }
}
