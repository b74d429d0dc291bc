/*
 * Hosts the phone-or-email login screen as a single fragment in the window's content area. show
 * starts this activity with reorder-to-front and a slide transition, passing the login type, the
 * supported login type, the account and a customization bundle as extras. onCreate copies these
 * extras into the fragment's arguments. The activity finishes at once when the main service is
 * missing or its main board is not initialized.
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

public class ZmPhoneEmailLoginActivity extends ZMActivity {
    /**
     * Adds the fragment with animation, tagged with its class name; dismissWaitDialog finds it
     * later by that same tag.
     */
    private static void addFragment(@NonNull ZmPhoneEmailLoginFragment fragment, @NonNull FragmentOps fragmentOps) {
        fragmentOps.setAnimated(true);
        // 16908290 is android.R.id.content
        fragmentOps.addToContainerWithTag(16908290, fragment, ZmPhoneEmailLoginFragment.class.getName());
    }

    /**
     * Lets code that already holds a FragmentOps add a login fragment exactly as onCreate does.
     */
    public static void addLoginFragment(@NonNull ZmPhoneEmailLoginFragment fragment, @NonNull FragmentOps fragmentOps) {
        addFragment(fragment, fragmentOps);
    }

    /**
     * A null source activity is ignored. The transition is overridden on the source right after
     * starting, so the new screen slides in from the right while the old one slides out to the
     * left.
     */
    public static void show(@Nullable ZMActivity from, int snsType, int supportLoginType, String loginAccount, Bundle loginCustomiedModel) {
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, ZmPhoneEmailLoginActivity.class);
        // Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.setFlags(131072);
        intent.putExtra("login_sns_type", snsType);
        intent.putExtra("support_login_type", supportLoginType);
        intent.putExtra("login_account", loginAccount);
        intent.putExtra("loginCustomiedModel", loginCustomiedModel);
        ActivityUtils.startActivity(from, intent);
        AnimationUtils2.overrideTransition(from, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so that every finish, including the early one in onCreate,
        // slides back to the right.
        AnimationUtils2.overrideTransition(this, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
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
            final ZmPhoneEmailLoginFragment fragment = new ZmPhoneEmailLoginFragment();
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            // Missing extras fall back to 102 for the login type and -1 for the supported login
            // type; the account and the customization bundle may be null.
            bundle.putInt("login_sns_type", intent.getIntExtra("login_sns_type", 102));
            bundle.putInt("support_login_type", intent.getIntExtra("support_login_type", -1));
            bundle.putString("login_account", intent.getStringExtra("login_account"));
            bundle.putBundle("loginCustomiedModel", intent.getBundleExtra("loginCustomiedModel"));
            fragment.setArguments(bundle);
            FragmentActionDispatcher fragmentMgr = new FragmentActionDispatcher(getSupportFragmentManager());
            fragmentMgr.dispatch(fragmentOps -> addFragment(fragment, fragmentOps));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void dismissWaitDialog() {
        // Looks the fragment up by the tag that addFragment used; if it is absent or of another
        // type, nothing happens.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ZmPhoneEmailLoginFragment.class.getName());
        if (fragment instanceof ZmPhoneEmailLoginFragment) {
            ((ZmPhoneEmailLoginFragment) fragment).dismissWaiting();
        }
    }
}
