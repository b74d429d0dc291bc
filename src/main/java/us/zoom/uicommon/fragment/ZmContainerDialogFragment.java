package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

/**
 * <p>A dialog fragment being used to host other fragment, which is usually another dialog fragment.</p>
 * <p>The hosted fragments are kept in a child fragment manager. Pressing back pops them one by one;
 * when the back stack is empty the container handles back itself.</p>
 */
public class ZmContainerDialogFragment extends ZMDialogFragment {

    /**
     * Used both as the log tag and as the back-stack entry name in replaceWithAnimation.
     */
    public static final String TAG = "ContainerDialogFragment";

    /**
     * Stripped from the arguments once read in onViewCreated, so the hosted fragment never
     * receives it.
     */
    public static final String ARG_TARGET_FRAGMENT_CLASS = "arg_target_fragment_class";

    /**
     * {@link Boolean} indicate whether should dismiss the container dialog fragment if configuration
     * changes.
     */
    public static final String ARG_DISMISS_IF_CONFIG_CHANGED = "arg_dismiss_if_config_changed";
    /**
     * Written by showWithScale and showWithSize. It is also read back from the hosted fragment's
     * arguments in applyCancelable; a missing key means cancelable.
     */
    public static final String ARG_CANCELABLE = "arg_cancelable";
    public static final String ARG_WINDOW_SCALE = "arg_window_scale";
    public static final String ARG_WINDOW_WIDTH = "arg_window_width";
    public static final String ARG_WINDOW_HEIGHT = "arg_window_height";

    /**
     * Whether this container is dismissed when the configuration changes.
     */
    private boolean dismissIfConfigChanged = false;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (dismissIfConfigChanged) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The title and buttons are hidden and the top and bottom content padding is zeroed, so
        // the dialog is only a frame around the child container.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(requireContext(), 0);
        builder.hideTitle();
        Rect padding = builder.contentPadding;
        padding.top = 0;
        builder.hideButtons();
        padding.bottom = 0;
        CommonAlertDialog dialog = builder.create();
        // The size is applied once here and again on every layout change of the content view.
        adjustDialogSize(dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_container_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored child fragments need this container set again.
        if (savedInstanceState != null) {
            setContainerForChildren(this);
        }
        Dialog dialog = getDialog();
        // Only when shown as a dialog. Otherwise the custom view, back-key handling and child
        // creation are all skipped.
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            CommonAlertDialog adjustableDialog = (CommonAlertDialog) dialog;
            adjustableDialog.setCustomView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
            // Back is consumed only when fm.getBackStackEntryCount() is positive. Returning false leaves the key to the
            // dialog's own back handling, which the cancelable flag set below governs.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                 @Override
                 public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                     if (keyCode != KeyEvent.KEYCODE_BACK) {
                         return false;
                     }
                     FragmentManager fm = getFragmentManagerByType(2);
                     if (fm == null) {
                         return false;
                     }
                     if (fm.getBackStackEntryCount() > 0) {
                         if (event.getAction() == KeyEvent.ACTION_UP) {
                             fm.popBackStack();
                         }
                         return true;
                     }
                     return false;
                 }
             });
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Defaults to cancelable when the key is absent.
                setCancelable(arguments.getBoolean(ARG_CANCELABLE, true));
                dismissIfConfigChanged = arguments.getBoolean(ARG_DISMISS_IF_CONFIG_CHANGED, false);
                // Both keys are removed before this same bundle becomes the child's arguments.
                arguments.remove(ARG_DISMISS_IF_CONFIG_CHANGED);
                String fragmentClass = arguments.getString(ARG_TARGET_FRAGMENT_CLASS);
                arguments.remove(ARG_TARGET_FRAGMENT_CLASS);
                FragmentManager childFm = getFragmentManagerByType(2);
                if (childFm != null) {
                    childFm.addFragmentOnAttachListener((manager, child) -> syncCancelable(this, childFm));
                }
                try {
                    // The class needs an accessible no-argument constructor. A null class name
                    // makes Class.forName throw. Any failure here is only logged, and no child is
                    // added.
                    Fragment f = (Fragment) Class.forName(fragmentClass).newInstance();
                    f.setArguments(arguments);
                    if (f instanceof ZMDialogFragment) {
                        ((ZMDialogFragment) f).setContainer(this);
                    }
                    FragmentManager fm = getFragmentManagerByType(2);
                    if (fm == null) {
                        return;
                    }
                    new FragmentActionDispatcher(fm).dispatch(
                            ops -> addToContainer(f, fragmentClass, ops));
                } catch (Exception e) {
                    LogHelper.error(TAG, e,"onFragmentResult open fragment failed.");
                }
            }
        }
    }

    /**
     * Dialog to be shown in a scale size container.
     *
     * @param fragmentManager FragmentManager to hold the fragment.
     * @param fragmentClass The full class name of the dialog fragment.
     * @param args The arguments to create fragment of {@param fragmentClass}.
     * @param cancelable Whether the container fragment is cancelable.
     */
    public static void showInContainer(FragmentManager fragmentManager, String fragmentClass, Bundle args, boolean cancelable) {
        // Scale 0.7, not dismissed on configuration change.
        showWithScale(fragmentManager, fragmentClass, args, 0.7F, false, cancelable);
    }

    /**
     * Dialog to be shown in a scale size container.
     *
     * @param fragmentManager FragmentManager to hold the fragment.
     * @param fragmentClass The full class name of the dialog fragment.
     * @param args The arguments to create fragment of {@param fragmentClass}.
     * @param windowScale Scale of the container window.
     * @param dismissIfConfigChanged Whether should dismiss this container fragment when configuration
     *                               changes.
     * @param cancelable Whether the container fragment is cancelable.
     */
    public static void showWithScale(FragmentManager fragmentManager, String fragmentClass,
                                     @Nullable Bundle args, float windowScale, boolean dismissIfConfigChanged,
                                     boolean cancelable) {
        String name = ZmContainerDialogFragment.class.getName();
        // Nothing happens unless shouldShow allows a container under this class-name tag. If it
        // does, the caller's Bundle is modified in place with the container keys.
        if (shouldShow(fragmentManager, name, null)) {
            if (args == null) {
                args = new Bundle();
            }
            ZmContainerDialogFragment dlg = new ZmContainerDialogFragment();
            args.putString(ARG_TARGET_FRAGMENT_CLASS, fragmentClass);
            args.putFloat(ARG_WINDOW_SCALE, windowScale);
            args.putBoolean(ARG_DISMISS_IF_CONFIG_CHANGED, dismissIfConfigChanged);
            args.putBoolean(ARG_CANCELABLE, cancelable);
            dlg.setArguments(args);
            // showNow commits synchronously, so the container is added when this returns.
            dlg.showNow(fragmentManager, name);
        }
    }

    /**
     * Dialog to be shown in a size container.
     *
     * @param fragmentManager FragmentManager to hold the fragment.
     * @param fragmentClass The full class name of the dialog fragment.
     * @param args The arguments to create fragment of {@param fragmentClass}.
     * @param windowWidth Width of the container window.
     * @param windowHeight Height of the container window.
     * @param dismissIfConfigChanged Whether should dismiss this container fragment when configuration
     *                               changes.
     * @param cancelable Whether the container fragment is cancelable.
     */
    public static void showWithSize(FragmentManager fragmentManager, String fragmentClass,
                                    @Nullable Bundle args, int windowWidth, int windowHeight,
                                    boolean dismissIfConfigChanged, boolean cancelable) {
        String name = ZmContainerDialogFragment.class.getName();
        // Same flow as showWithScale, with width and height in place of a scale. ARG_WINDOW_SCALE
        // is not set here.
        if (shouldShow(fragmentManager, name, null)) {
            if (args == null) {
                args = new Bundle();
            }
            ZmContainerDialogFragment dlg = new ZmContainerDialogFragment();
            args.putString(ARG_TARGET_FRAGMENT_CLASS, fragmentClass);
            args.putInt(ARG_WINDOW_WIDTH, windowWidth);
            args.putInt(ARG_WINDOW_HEIGHT, windowHeight);
            args.putBoolean(ARG_DISMISS_IF_CONFIG_CHANGED, dismissIfConfigChanged);
            args.putBoolean(ARG_CANCELABLE, cancelable);
            dlg.setArguments(args);
            dlg.showNow(fragmentManager, name);
        }
    }

    /**
     * Sync the cancelable setting from target panel.
     * @param containerDialogFragment Parent dialog fragment that contains sub-panel.
     * @param fm FragmentManager holding the target panel.
     */
    public static void syncCancelable(ZmContainerDialogFragment containerDialogFragment, FragmentManager fm) {
        // Applies the cancelable flag of the fragment that fm holds in dialogFragmentContainer.
        containerDialogFragment.applyCancelable(fm);
    }

    /**
     * Add a fragment to the container.
     * @param fragment The child fragment will be added into the container.
     * @param tag Tag of the {@param fragment}.
     * @param ops fragment transaction.
     */
    public static void addToContainer(Fragment fragment, String tag, FragmentOps ops) {
        addFragment(fragment, tag, ops);
    }

    /**
     * Replace the fragment with with animations.
     * @param fragment The fragment show in the container.
     * @param oldFragment The replaced fragment in the container. Null if there was not a fragment.
     * @param ops fragment transaction.
     */
    public static void replaceInContainer(Fragment fragment, Fragment oldFragment, FragmentOps ops) {
        replaceWithAnimation(fragment, oldFragment, ops);
    }

    /**
     * Pop the top dialog in this container if there is more than one dialog.
     * Otherwise dismiss the container dialog.
     *
     * @param dismissImmediately Whether the container should be dismissed immediately.
     */
    public void popOrDismiss(boolean dismissImmediately) {
        // Does nothing once the container is detached.
        if (!this.isAdded()) {
            return;
        }
        FragmentManager fm = getFragmentManagerByType(2);
        // Dismisses the whole container when the child manager is unavailable or fm.getBackStackEntryCount() is not
        // positive.
        if (dismissImmediately || fm == null || fm.getBackStackEntryCount() <= 0) {
            dismiss();
            return;
        }
        fm.popBackStack();
    }

    /**
     * Send fragment result to the specific placeholder in container.
     *
     * @param requestKey A string key represents this request.
     * @param bundle Information sent back to the fragment.
     * @param targetFragment The fragment that delivers this result; it does not receive it itself.
     * @return When true, the result was delivered to the placeholder, otherwise failed to result.
     */
    public boolean sendResultToFragment(String requestKey, Bundle bundle, Fragment targetFragment) {
        // Any missing input or a detached container returns false and delivers nothing.
        if (StringUtils.isEmptyOrNull(requestKey) || targetFragment == null
                || bundle == null || !isAdded()) {
            return false;
        }

        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return false;
        }


        Fragment f = null;
        if (fm.getBackStackEntryCount() > 0){
            List<Fragment> fragments = fm.getFragments();
            // Walks from the last fragment backwards to the nearest ZMDialogFragment that is not
            // the sender.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof ZMDialogFragment && fragment != targetFragment) {
                    f = fragment;
                    break;
                }
            }
            if (f == null || !f.isAdded()) {
                return false;
            }
            Intent intent = new Intent();
            intent.putExtras(bundle);
            try {
                // Delivered through the receiver's child fragment manager. A thrown exception is
                // reported and the method returns false.
                f.getChildFragmentManager().setFragmentResult(requestKey, bundle);
                return true;
            } catch (Exception e) {
                ErrorReporter.reportRuntimeException(new RuntimeException(e));
            }
        }else {
            // When fm.getBackStackEntryCount() is zero, the result goes to getFragmentManagerByType(1) instead.
            FragmentManager t = getFragmentManagerByType(1);
            if(t != null) {
                t.setFragmentResult(requestKey, bundle);
                return true;
            }
        }
        return false;
    }

    public void handleBack() {
        popOrDismiss(false);
    }

    private void applyCancelable(FragmentManager fm) {
        // No fragment in the container, or one without arguments, leaves the cancelable setting
        // unchanged.
        Fragment f = fm.findFragmentById(R.id.dialogFragmentContainer);
        if(f != null) {
            Bundle args = f.getArguments();
            if (args != null) {
                setCancelable(args.getBoolean(ARG_CANCELABLE, true));
            }
        }
    }

    private static void addFragment(Fragment fragment, String name, FragmentOps ops) {
        // Unlike replaceWithAnimation, this records no back-stack entry.
        ops.addToContainerWithTag(R.id.dialogFragmentContainer, fragment, name);
        ops.setPrimaryNavigationFragment(fragment);
    }

    /**
     * Replace the current fragment in the container by a new one and hide current fragment.
     * @param fragment the new target fragment
     */
    public void replaceFragment(Fragment fragment) {
        // The new fragment is always marked cancelable.
        showFragment(fragment, true);
    }

    public void showFragment(Fragment fragment, boolean cancelable) {
        if (!isAdded() || fragment == null) {
            return;
        }

        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        Bundle args = fragment.getArguments();
        // The flag is written only into an existing arguments bundle. A fragment without arguments
        // gets none, and applyCancelable then leaves the setting as it is.
        if (args != null) {
            args.putBoolean(ARG_CANCELABLE, cancelable);
        }
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).setContainer(this);
        }
        Fragment current = fm.getPrimaryNavigationFragment();
        new FragmentActionDispatcher(fm)
                .dispatch(ops -> replaceInContainer(fragment, current, ops));
    }

    private static void replaceWithAnimation(Fragment fragment, Fragment oldFragment, FragmentOps ops) {
        ops.setReorderingAllowed(true);
        ops.setAllowStateLoss(true);
        ops.setCustomAnimations(R.anim.zm_slide_in_right,
                R.anim.zm_fade_out,
                R.anim.zm_fade_in,
                R.anim.zm_slide_out_right);
        // The fragment's class name is its tag, so two instances of one class share a tag.
        ops.addToContainerWithTag(R.id.dialogFragmentContainer, fragment, fragment.getClass().getName());
        ops.setPrimaryNavigationFragment(fragment);
        // The old fragment is hidden, not removed, in this same entry, so popping the entry shows
        // it again.
        ops.addToBackStack(TAG);
        if (oldFragment != null) {
            ops.hide(oldFragment);
        }
    }

    /**
     * Bundle is used to create the root fragment.
     */
    public static void showDialog(FragmentManager fm, String className, @Nullable Bundle args) {
        // Cancelable, scale 0.7, not dismissed on configuration change.
        showWithScale(fm, className, args, 0.7F, false, true);
    }

}
