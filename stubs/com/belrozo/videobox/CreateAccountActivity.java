/*
 * Stand-in for the account creation screen of the sign-in service (a sign-in service is not
 * rebuilt: accounts are created on the maker's account server, which can't be had). The code page
 * opens it once a sign-up code is accepted, which the stand-in's sign-in never does; it says that
 * no account is created in this app; back closes it.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class CreateAccountActivity extends ZMActivity {

    /** Opens the account form for the checked email, with the name and password rule the service sent. */
    public static void show(@NonNull ZMActivity activity, @Nullable String firstName, @Nullable String lastName,
            @Nullable String email, @Nullable String pwdRegularExpression, boolean subscriptionEnabled) {
        Intent intent = new Intent(activity, CreateAccountActivity.class);
        intent.putExtra("firstName", firstName);
        intent.putExtra("lastName", lastName);
        intent.putExtra("email", email);
        intent.putExtra("pwdRegularExpression", pwdRegularExpression);
        intent.putExtra("subscription", subscriptionEnabled);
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
