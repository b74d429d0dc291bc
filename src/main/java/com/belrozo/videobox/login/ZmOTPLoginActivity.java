package com.belrozo.videobox.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Sign-in with a one-time code: the sign-in service sent a code for the account, which the user
 * enters here; the answer comes as PT app event 0 to the sign-in page.
 */
public class ZmOTPLoginActivity extends ZMActivity {
    private static final String EXTRA_ACCOUNT = "login_account";

    public static void show(@NonNull ZMActivity from, String account) {
        Intent intent = new Intent(from, ZmOTPLoginActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setContentView(R.layout.zm_sign_in_tip_page);
        LinearLayout root = findViewById(R.id.panelSignInTip);
        TextView tip = findViewById(R.id.txtSignInTip);
        tip.setText(getString(R.string.zm_signin_enter_code_tip_916786, account == null ? "" : account));
        findViewById(R.id.btnSignInAction).setVisibility(android.view.View.GONE);
        ZmVerifySmsCodeView codeView = new ZmVerifySmsCodeView(this, null);
        codeView.setmVerifyCodeListener(code -> {
            ZmPTApp.getInstance().getLoginApp().loginWithSmsCode(code, account, "", true);
            finish();
        });
        root.addView(codeView);
        codeView.requestInputFocus();
    }
}
