package com.belrozo.videobox.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Tells the user that the sign-in must be allowed on a device where the account is signed in
 * already; the user signs in again once it is.
 */
public class ZmAllowDeviceActivity extends ZMActivity {
    private static final String EXTRA_ACCOUNT = "login_account";

    public static void show(@NonNull ZMActivity from, String account) {
        Intent intent = new Intent(from, ZmAllowDeviceActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setContentView(R.layout.zm_sign_in_tip_page);
        TextView tip = findViewById(R.id.txtSignInTip);
        tip.setText(getString(R.string.zm_allow_device_tip_shellsign, account == null ? "" : account));
        Button ok = findViewById(R.id.btnSignInAction);
        ok.setText(R.string.zm_btn_ok);
        ok.setOnClickListener(v -> finish());
    }
}
