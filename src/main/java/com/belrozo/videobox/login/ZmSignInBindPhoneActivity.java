/*
 * Hosts the bind-phone step of sign-in as a single fragment in the window's content area. show
 * starts this activity with reorder-to-front and a slide transition, passing only the login type.
 * onCreate finishes at once when the main service is missing or its main board is not initialized.
 * On a first creation it hands the login type to a new fragment. Back presses go to that fragment
 * whenever it is present.
 */
package com.belrozo.videobox.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.helper.ThemeHelper;
import us.zoom.videomeetings.R;
import com.belrozo.videobox.utils.AnimationUtils2;

public class ZmSignInBindPhoneActivity extends ZMActivity {
    /**
     * Adds the fragment with animation, tagged with its class name, which onBackPressed uses to
     * find it again.
     */
    private static void addFragment(@NonNull ZmSignInBindPhoneFragment fragment, @NonNull FragmentOps fragmentOps) {
        fragmentOps.setAnimated(true);
        // 16908290 is android.R.id.content
        fragmentOps.addToContainerWithTag(16908290, fragment, ZmSignInBindPhoneFragment.class.getName());
    }

    /**
     * Lets code that already holds a FragmentOps add a bind-phone fragment exactly as onCreate
     * does.
     */
    public static void addBindPhoneFragment(@NonNull ZmSignInBindPhoneFragment fragment, @NonNull FragmentOps fragmentOps) {
        addFragment(fragment, fragmentOps);
    }

    /**
     * A null source activity is ignored; otherwise the transition is overridden on the source
     * right after starting.
     */
    public static void show(@Nullable ZMActivity from, int snsType) {
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, ZmSignInBindPhoneActivity.class);
        // Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.setFlags(131072);
        intent.putExtra("login_sns_type", snsType);
        ActivityUtils.startActivity(from, intent);
        AnimationUtils2.overrideTransition(from, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so every finish, including the early one in onCreate, slides
        // back to the right.
        AnimationUtils2.overrideTransition(this, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ZmSignInBindPhoneFragment.class.getName());
        // While the fragment is present it handles back itself, and the activity does not close
        // unless the fragment does so; the default back behaviour runs only when no such fragment
        // is found.
        if (fragment instanceof ZmSignInBindPhoneFragment) {
            ((ZmSignInBindPhoneFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableFinishActivityByGesture(true);
        StatusBarUtils.setStatusBarColor(this, !UiUtils.isDarkMode(), R.color.zm_white, ThemeHelper.isDarkMode(this));
        // Phones are locked to portrait; tablets keep their free orientation.
        if (!ZmDeviceUtils.isTabletNew(this)) {
            // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setRequestedOrientation(1);
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null || !mainService.isMainBoardInitialized()) {
            finish();
        } else if (savedInstanceState == null) {
            final ZmSignInBindPhoneFragment fragment = new ZmSignInBindPhoneFragment();
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            // A missing extra falls back to 102, the same default the login activity uses.
            bundle.putInt("login_sns_type", intent.getIntExtra("login_sns_type", 102));
            fragment.setArguments(bundle);
            FragmentActionDispatcher fragmentMgr = new FragmentActionDispatcher(getSupportFragmentManager());
            fragmentMgr.dispatch(fragmentOps -> addFragment(fragment, fragmentOps));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
