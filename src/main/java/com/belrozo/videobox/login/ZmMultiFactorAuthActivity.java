package com.belrozo.videobox.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The second sign-in step (multi-factor authentication): it says the account asks for one and
 * opens the step's page that the request names.
 */
public class ZmMultiFactorAuthActivity extends ZMActivity {
    private static final String EXTRA_LINK = "mfa_link";

    public static void show(@NonNull ZMActivity from, @NonNull PTAppProtos.MultiFactorAuth auth) {
        Intent intent = new Intent(from, ZmMultiFactorAuthActivity.class);
        intent.putExtra(EXTRA_LINK, auth.getFirstMFALink());
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_sign_in_tip_page);
        TextView tip = findViewById(R.id.txtSignInTip);
        tip.setText(R.string.zm_mfa_tip_shellsign);
        Button next = findViewById(R.id.btnSignInAction);
        next.setText(R.string.zm_btn_continue_shellsign);
        next.setOnClickListener(v -> {
            String link = getIntent().getStringExtra(EXTRA_LINK);
            if (link != null && !link.isEmpty()) {
                UiUtils.openUrl(this, link);
            }
            finish();
        });
    }
}
