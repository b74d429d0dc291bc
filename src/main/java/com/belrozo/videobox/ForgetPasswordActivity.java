package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.business.common.CommonConfigManager;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The forgot-password screen: the password is reset on the account's web page (the sign-in
 * service's forgot-password address, URL type 7), which the button opens.
 */
public class ForgetPasswordActivity extends ZMActivity {
    /** The sign-in service's URL type of the forgot-password page. */
    private static final int URL_TYPE_FORGOT_PASSWORD = 7;

    public static void show(@NonNull ZMActivity from) {
        from.startActivity(new Intent(from, ForgetPasswordActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_sign_in_tip_page);
        TextView tip = findViewById(R.id.txtSignInTip);
        tip.setText(R.string.zm_forget_password_tip_shellsign);
        Button open = findViewById(R.id.btnSignInAction);
        open.setText(R.string.zm_forget_password_open_shellsign);
        open.setOnClickListener(v -> {
            String url = CommonConfigManager.getInstance().getCommonApp().getURLByType(URL_TYPE_FORGOT_PASSWORD);
            if (url != null && !url.isEmpty()) {
                UiUtils.openUrl(this, url);
            }
            finish();
        });
    }
}
