/*
 * Hosts a single fragment whose class name and arguments arrive in the launching Intent, creating
 * it by reflection on first creation and adding it under a tag equal to its class name. show
 * builds that Intent and starts the activity for a result with a slide-in transition, and finish
 * picks the exit transition from the animation type read in onCreate. The tag is kept across
 * recreation through the saved-instance bundle, so findMainFragment can look the fragment up
 * again. Keyboard open and close events from the layout's detector are forwarded to that fragment
 * when it implements SimpleActivity.KeyboardAwareFragment.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.utils.AnimationUtils2;


import us.zoom.core.helper.AppStateChecker;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMIgnoreKeyboardLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

public class PBXSimpleActivity extends ZMActivity implements ZMKeyboardDetector.KeyboardListener {

    /**
     * Animation type values matched against the "animType" extra in finish; PROCESS_AUTO and
     * LEFT_RIGHT_ANIMA share the value 0, so both select the left/right slide.
     */
    public static final int PROCESS_AUTO = 0;
    public static final int BOTTOM_TOP_ANIMA = 1;
    public static final int ALPHA_ANIMA = 2;
    public static final int SHRINK_ENLAGE_ALPHA_ANIMA = 3;
    public static final int LEFT_RIGHT_ANIMA = 0;
    private static final String TAG = "PBXSimpleActivity";
    private static final String ARG_FRAGMENT_ARGUMENTS = "fragmentArguments";
    private static final String ARG_FRAGMENT_CLASS = "fragmentClass";
    private static final String ARG_FRAGMENT_ANIMA_TYPE = "animType";
    /**
     * Boolean extra handed to the content layout's setIgnoreKeyboardOpen in onCreate; when it is
     * absent the value is false.
     */
    private static final String ARG_LAYOUT_IGNORE_KEYBORAD = "layoutIgnoreKeyboard";
    private ZMKeyboardDetector mKeyboardDetector;
    private ZMIgnoreKeyboardLayout mFragmentContent;

    /**
     * Set to the fragment's class name in onCreate and restored from saved state after recreation;
     * it stays null when no fragment was created.
     */
    private String mFragmentTag = null;
    /**
     * Read from the Intent extra with a default of 0, and left at 0 when there is no Intent.
     */
    private int animType;


    /**
     * Runs inside the dispatched transaction and adds the fragment to the fragmentContent
     * container under mFragmentTag, which is the tag findMainFragment later looks up.
     */
    private void configureFragment(Fragment fragment, FragmentOps fragmentOps) {
        fragmentOps.setAnimated(true);
        fragmentOps.addToContainerWithTag(R.id.fragmentContent, fragment, this.mFragmentTag);
    }

    // Entry point for the fragment transaction callback created in onCreate.
    public static void attachFragment(PBXSimpleActivity pbxSimpleActivity, Fragment fragment, FragmentOps fragmentOps) {
        pbxSimpleActivity.configureFragment(fragment, fragmentOps);
    }

    /**
     * Convenience overload that passes 0 as the fifth argument.
     */
    public static void show(ZMActivity zMActivity, String str, Bundle bundle, int i) {
        show(zMActivity, str, bundle, i, 0);
    }

    /**
     * str must be a fully qualified Fragment class name with a public no-argument constructor,
     * because onCreate instantiates it by reflection; i is the request code the result comes back
     * with.
     */
    public static void show(ZMActivity zMActivity, String str, Bundle bundle, int i, int i2) {
        Intent intent = new Intent(zMActivity, PBXSimpleActivity.class);
        intent.putExtra(ARG_FRAGMENT_CLASS, str);
        intent.putExtra(ARG_FRAGMENT_ARGUMENTS, bundle);
        ActivityUtils.startActivityForResult(zMActivity, intent, i);
        AnimationUtils2.overrideTransition(zMActivity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    /**
     * Returns null while no tag is set, for example when fragment creation failed in onCreate or
     * after recreation before onRestoreInstanceState has run.
     */
    public Fragment findMainFragment() {
        if (this.mFragmentTag == null) {
            return null;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return null;
        }
        return supportFragmentManager.findFragmentByTag(this.mFragmentTag);
    }

    @Override
    public void finish() {
        // super.finish runs first, and the overrideTransition call that follows sets the animation
        // used for this finish.
        super.finish();
        int i = this.animType;
        if (i == 0) {
            AnimationUtils2.overrideTransition(this, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
        } else if (i == 2) {
            AnimationUtils2.overrideTransition(this, R.anim.zm_fade_in, R.anim.zm_fade_out);
        } else if (i == 3) {
            AnimationUtils2.overrideTransition(this, R.anim.zm_shrink_in, R.anim.zm_shrink_out);
        } else {
            // Any other value, including BOTTOM_TOP_ANIMA (1), uses no enter animation and slides
            // this screen out to the bottom.
            AnimationUtils2.overrideTransition(this, 0, R.anim.zm_slide_out_bottom);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The soft keyboard is hidden after the default back handling has run.
        SoftInputUtils.hideSoftInput(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the app is not ready, the activity finishes before the layout is set, so no view
        // fields are assigned and the keyboard listener is never registered.
        if (!AppStateChecker.isReady()) {
            finish();
            return;
        }
        setContentView(R.layout.zm_simple_activity);
        this.mKeyboardDetector = (ZMKeyboardDetector) findViewById(R.id.keyboardDetector);
        this.mFragmentContent = (ZMIgnoreKeyboardLayout) findViewById(R.id.fragmentContent);
        this.mKeyboardDetector.setKeyboardListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            this.animType = intent.getIntExtra(ARG_FRAGMENT_ANIMA_TYPE, 0);
            // Runs only on first creation. After recreation the fragment manager restores the
            // fragment itself and mFragmentTag comes back through onRestoreInstanceState, so
            // adding it here again would put a second copy in the container.
            if (bundle == null) {
                String stringExtra = intent.getStringExtra(ARG_FRAGMENT_CLASS);
                Bundle bundleExtra = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS);
                try {
                    // A null or unknown name, a class without an accessible no-argument
                    // constructor, or a class that is not a Fragment throws here. The exception is
                    // caught below, which leaves mFragmentTag null and the container empty.
                    Class<?> cls = Class.forName(stringExtra);
                    Fragment fragment = (Fragment) cls.newInstance();
                    if (bundleExtra != null) {
                        fragment.setArguments(bundleExtra);
                    }
                    // The tag is the fully qualified name, so a fragment of class a.b.C is stored
                    // under "a.b.C".
                    this.mFragmentTag = cls.getName();
                    new FragmentActionDispatcher(getSupportFragmentManager())
                        .dispatch(ops -> attachFragment(this, fragment, ops));
                } catch (Exception e) {
                    LogHelper.error(TAG, e, "create SimpleActivity failed. fragmentClass=%s", stringExtra);
                }
            }
            // Only type 1 calls disableFinishActivityByGesture(true); every other type leaves that
            // setting untouched.
            if (this.animType == 1) {
                disableFinishActivityByGesture(true);
            }
            this.mFragmentContent.setIgnoreKeyboardOpen(intent.getBooleanExtra(ARG_LAYOUT_IGNORE_KEYBORAD, false));
        }
    }

    @Override
    public void onKeyboardClosed() {
        // The event is forwarded only when the hosted fragment implements
        // SimpleActivity.KeyboardAwareFragment; a null result fails instanceof and is skipped.
        Fragment findMainFragment = findMainFragment();
        if (findMainFragment instanceof SimpleActivity.KeyboardAwareFragment) {
            ((SimpleActivity.KeyboardAwareFragment) findMainFragment).onKeyboardClosed();
        }
    }

    @Override
    public void onKeyboardOpen() {
        // Same forwarding as onKeyboardClosed, for the open event.
        Fragment findMainFragment = findMainFragment();
        if (findMainFragment instanceof SimpleActivity.KeyboardAwareFragment) {
            ((SimpleActivity.KeyboardAwareFragment) findMainFragment).onKeyboardOpen();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (bundle != null) {
            // The key is SimpleActivity's class name plus ".mFragmentTag" and must match the key
            // in onSaveInstanceState exactly, or the tag is lost on recreation.
            this.mFragmentTag = bundle.getString(SimpleActivity.class.getName().concat(".mFragmentTag"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            // A null tag is saved as null, and restoring it keeps findMainFragment returning null.
            bundle.putString(SimpleActivity.class.getName().concat(".mFragmentTag"), this.mFragmentTag);
        }
    }
}
