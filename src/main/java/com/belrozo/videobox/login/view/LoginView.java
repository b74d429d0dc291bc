package com.belrozo.videobox.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.fragmentmanager.FragmentOps;

/**
 * The sign-in form of a sign-in page; once signed in, the page that shows it goes.
 */
public class LoginView extends LinearLayout {

    public LoginView(Context context) {
        super(context);
    }

    public LoginView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes away the page that shows this view (its hosting fragment). */
    public static void removeHostPage(@NonNull LoginView view, @NonNull FragmentOps ops) {
        ops.remove(FragmentManager.findFragment(view));
    }
}
