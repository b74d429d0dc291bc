/*
 * Stand-in for the sign-up screen of the sign-in service (a sign-in service is not rebuilt: accounts
 * are created on the maker's account server, which can't be had). It says that no account is created
 * in this app; back closes it.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class SignupActivity extends ZMActivity {

    private static final String EXTRA_BIRTHDAY = "birthday";

    /**
     * Opens the sign-up screen for a user born on birthday (as the sign-up web page passes it on);
     * the two flags of the sign-up service's own screen change nothing in the stand-in.
     */
    public static void show(@NonNull ZMActivity activity, @Nullable String birthday, boolean flag1, boolean flag2) {
        Intent intent = new Intent(activity, SignupActivity.class);
        intent.putExtra(EXTRA_BIRTHDAY, birthday);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size) * 4;
        message.setPadding(padding, padding, padding, padding);
        message.setText(R.string.zm_signup_unavailable_shellsign);
        setContentView(message);
    }
}
