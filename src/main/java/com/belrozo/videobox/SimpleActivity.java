package com.belrozo.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.android.navigation.BackPressable;
import us.zoom.bridge.autowired.SimpleActivityInjector;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

/**
 * Hosts one fragment whose class name and arguments come in the intent. The caller picks the
 * transition it slides in and out with, and the fragment hears the keyboard opening and closing,
 * the back key and the search key when it implements {@link Listener} (the back key also when it is
 * {@link BackPressable}).
 */
public class SimpleActivity extends ZMActivity implements ZMKeyboardDetector.KeyboardListener {

    /** Slides in from the right and out to the right. */
    public static final int LEFT_RIGHT_ANIMA = 0;
    /** Slides in from the bottom and out to the bottom. */
    public static final int BOTTOM_TOP_ANIMA = 1;
    public static final int ALPHA_ANIMA = 2;
    public static final int SHRINK_ENLAGE_ALPHA_ANIMA = 3;

    /** The app runs in one process, so each process choice opens the activity in this one. */
    public static final int PROCESS_AUTO = 0;

    private static final String TAG = "SimpleActivity";
    private static final String ARG_FRAGMENT_ARGUMENTS = "fragmentArguments";
    private static final String ARG_FRAGMENT_CLASS = "fragmentClass";
    private static final String ARG_FRAGMENT_ANIMA_TYPE = "animType";
    private static final String ARG_LAYOUT_IGNORE_KEYBORAD = "layoutIgnoreKeyboard";
    private static final String STATE_FRAGMENT_TAG = SimpleActivity.class.getName() + ".mFragmentTag";

    /** A fragment that wants to hear the soft keyboard open and close. */
    public interface KeyboardAwareFragment {
        default void onKeyboardOpen() {
        }

        default void onKeyboardClosed() {
        }
    }

    /** A fragment that handles the host's back key, search key and tip layer touches itself. */
    public interface Listener extends KeyboardAwareFragment {
        /** Returns true when the fragment consumed the back key. */
        boolean onBackPressed();

        default boolean onSearchRequested() {
            return false;
        }

        default boolean onTipLayerTouched() {
            return false;
        }
    }

    /** The same callbacks as {@link Listener}, under the name some fragments use. */
    public interface ExtListener extends Listener {
    }

    /** The same callbacks as {@link Listener}, under the name some fragments use. */
    public interface OnBackListener extends Listener {
    }

    @Nullable
    private String mFragmentTag = null;
    private int animType = LEFT_RIGHT_ANIMA;
    /**
     * The opener gave the page's animation type (the intent's animType, as show does); set from the
     * intent's "useAnimTypeField" by the router's injector. Without it the page slides in from the side.
     */
    public boolean useAnimTypeField;

    public static void show(@NonNull Fragment fragment, @NonNull String fragmentClass, @Nullable Bundle args,
        int requestCode) {
        show(fragment, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, false, PROCESS_AUTO);
    }

    public static void show(@NonNull Fragment fragment, @NonNull String fragmentClass, @Nullable Bundle args,
        int requestCode, boolean layoutIgnoreKeyboard) {
        show(fragment, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, layoutIgnoreKeyboard, PROCESS_AUTO);
    }

    public static void show(@NonNull Fragment fragment, @NonNull String fragmentClass, @Nullable Bundle args,
        int requestCode, int animType) {
        show(fragment, fragmentClass, args, requestCode, animType, false, PROCESS_AUTO);
    }

    public static void show(@NonNull Fragment fragment, @NonNull String fragmentClass, @Nullable Bundle args,
        int requestCode, int animType, int process) {
        show(fragment, fragmentClass, args, requestCode, animType, false, process);
    }

    public static void show(@NonNull Fragment fragment, @NonNull String fragmentClass, @Nullable Bundle args,
        int requestCode, boolean layoutIgnoreKeyboard, int process) {
        show(fragment, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, layoutIgnoreKeyboard, process);
    }

    public static void show(@NonNull Fragment fragment, @NonNull String fragmentClass, @Nullable Bundle args,
        int requestCode, int animType, boolean layoutIgnoreKeyboard, int process) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        fragment.startActivityForResult(
            buildIntent(activity, fragmentClass, args, animType, layoutIgnoreKeyboard), requestCode);
        overrideEnterTransition(activity, animType);
    }

    /**
     * Opens a page of a meeting chat session. The session type names the chat session the page
     * belongs to; the page reads its session from its arguments, so the host shows every session's
     * page the same way.
     */
    public static void show(@NonNull Fragment fragment, int sessionType, @NonNull String fragmentClass,
        @Nullable Bundle args, int requestCode, int animType, boolean layoutIgnoreKeyboard, int process) {
        show(fragment, fragmentClass, args, requestCode, animType, layoutIgnoreKeyboard, process);
    }

    public static void show(@NonNull Activity activity, @NonNull String fragmentClass, @Nullable Bundle args,
        int requestCode) {
        show(activity, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, false, PROCESS_AUTO);
    }

    public static void show(@NonNull Activity activity, @NonNull String fragmentClass, @Nullable Bundle args,
        int requestCode, boolean layoutIgnoreKeyboard) {
        show(activity, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, layoutIgnoreKeyboard, PROCESS_AUTO);
    }

    public static void show(@NonNull Activity activity, @NonNull String fragmentClass, @Nullable Bundle args,
        int requestCode, int animType) {
        show(activity, fragmentClass, args, requestCode, animType, false, PROCESS_AUTO);
    }

    public static void show(@NonNull Activity activity, @NonNull String fragmentClass, @Nullable Bundle args,
        int requestCode, int animType, int process) {
        show(activity, fragmentClass, args, requestCode, animType, false, process);
    }

    public static void show(@NonNull Activity activity, @NonNull String fragmentClass, @Nullable Bundle args,
        int requestCode, boolean layoutIgnoreKeyboard, int process) {
        show(activity, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, layoutIgnoreKeyboard, process);
    }

    public static void show(@NonNull Activity activity, @NonNull String fragmentClass, @Nullable Bundle args,
        int requestCode, int animType, boolean layoutIgnoreKeyboard, int process) {
        activity.startActivityForResult(
            buildIntent(activity, fragmentClass, args, animType, layoutIgnoreKeyboard), requestCode);
        overrideEnterTransition(activity, animType);
    }

    /** Opens a page of a meeting chat session, as {@link #show(Fragment, int, String, Bundle, int, int, boolean, int)}. */
    public static void show(@NonNull Activity activity, int sessionType, @NonNull String fragmentClass,
        @Nullable Bundle args, int requestCode, int animType, boolean layoutIgnoreKeyboard, int process) {
        show(activity, fragmentClass, args, requestCode, animType, layoutIgnoreKeyboard, process);
    }

    /** The intent that opens the page fragmentClass with args (a notification's tap). */
    @NonNull
    public static Intent buildIntent(@NonNull Context context, @NonNull String fragmentClass, @Nullable Bundle args) {
        return buildIntent(context, fragmentClass, args, LEFT_RIGHT_ANIMA, false);
    }

    @NonNull
    private static Intent buildIntent(@NonNull Context context, @NonNull String fragmentClass, @Nullable Bundle args,
        int animType, boolean layoutIgnoreKeyboard) {
        Intent intent = new Intent(context, SimpleActivity.class);
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(ARG_FRAGMENT_ARGUMENTS, args);
        intent.putExtra(ARG_FRAGMENT_ANIMA_TYPE, animType);
        intent.putExtra("useAnimTypeField", true);
        intent.putExtra(ARG_LAYOUT_IGNORE_KEYBORAD, layoutIgnoreKeyboard);
        return intent;
    }

    private static void overrideEnterTransition(@NonNull Activity activity, int animType) {
        if (animType == BOTTOM_TOP_ANIMA) {
            activity.overridePendingTransition(R.anim.zm_slide_in_bottom, 0);
        } else if (animType == ALPHA_ANIMA) {
            activity.overridePendingTransition(R.anim.zm_fade_in, R.anim.zm_fade_out);
        } else if (animType == SHRINK_ENLAGE_ALPHA_ANIMA) {
            activity.overridePendingTransition(R.anim.zm_shrink_in, R.anim.zm_shrink_out);
        } else {
            activity.overridePendingTransition(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
        }
    }

    /** The hosted fragment, or null before it is created. */
    @Nullable
    public Fragment findMainFragment() {
        if (mFragmentTag == null) {
            return null;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentByTag(mFragmentTag);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_simple_activity);
        ZMKeyboardDetector keyboardDetector = findViewById(R.id.keyboardDetector);
        keyboardDetector.setKeyboardListener(this);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        SimpleActivityInjector.inject(this);
        animType = useAnimTypeField ? intent.getIntExtra(ARG_FRAGMENT_ANIMA_TYPE, LEFT_RIGHT_ANIMA) : LEFT_RIGHT_ANIMA;
        if (animType == BOTTOM_TOP_ANIMA) {
            disableFinishActivityByGesture(true);
        }
        if (intent.getBooleanExtra(ARG_LAYOUT_IGNORE_KEYBORAD, false)) {
            // The page keeps its size while the keyboard is open.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        if (savedInstanceState != null) {
            // The fragment manager brings the fragment back; its tag comes from the saved state.
            mFragmentTag = savedInstanceState.getString(STATE_FRAGMENT_TAG);
            return;
        }
        String fragmentClass = intent.getStringExtra(ARG_FRAGMENT_CLASS);
        Bundle args = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS);
        try {
            Class<?> cls = Class.forName(fragmentClass);
            Fragment fragment = (Fragment) cls.getDeclaredConstructor().newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            mFragmentTag = cls.getName();
            getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContent, fragment, mFragmentTag)
                .commitNow();
        } catch (Exception e) {
            LogHelper.error(TAG, e, "create SimpleActivity failed. fragmentClass=%s", fragmentClass);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_FRAGMENT_TAG, mFragmentTag);
    }

    @Override
    public void finish() {
        super.finish();
        if (animType == BOTTOM_TOP_ANIMA) {
            overridePendingTransition(0, R.anim.zm_slide_out_bottom);
        } else if (animType == ALPHA_ANIMA) {
            overridePendingTransition(R.anim.zm_fade_in, R.anim.zm_fade_out);
        } else if (animType == SHRINK_ENLAGE_ALPHA_ANIMA) {
            overridePendingTransition(R.anim.zm_shrink_in, R.anim.zm_shrink_out);
        } else {
            overridePendingTransition(R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = findMainFragment();
        if (fragment instanceof Listener && ((Listener) fragment).onBackPressed()) {
            return;
        }
        if (fragment instanceof BackPressable && ((BackPressable) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSearchRequested() {
        Fragment fragment = findMainFragment();
        if (fragment instanceof Listener) {
            return ((Listener) fragment).onSearchRequested();
        }
        return super.onSearchRequested();
    }

    @Override
    public void onKeyboardOpen() {
        Fragment fragment = findMainFragment();
        if (fragment instanceof KeyboardAwareFragment) {
            ((KeyboardAwareFragment) fragment).onKeyboardOpen();
        }
    }

    @Override
    public void onKeyboardClosed() {
        Fragment fragment = findMainFragment();
        if (fragment instanceof KeyboardAwareFragment) {
            ((KeyboardAwareFragment) fragment).onKeyboardClosed();
        }
    }
}
