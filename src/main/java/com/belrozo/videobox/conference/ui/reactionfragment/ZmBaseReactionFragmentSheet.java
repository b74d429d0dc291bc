/*
 * Base bottom-sheet dialog fragment for reaction sheets. It builds a themed BottomSheetDialog
 * whose window is sized in the dialog's onCreate and opens the sheet skipping the collapsed state
 * and not hideable once the view exists. Any setup failure is deferred to a dismissal in onStart
 * through pendingDismiss. An EventTaskManager kept in a headless retained fragment, looked up by a
 * per-subclass tag, survives activity recreation. The lifecycle callbacks drive it in order:
 * attach in onStart, a posted resume after onResume, pause in onPause, detach in onStop, release
 * in onDestroy, and destroy when the activity finishes or the sheet is removed.
 */
package com.belrozo.videobox.conference.ui.reactionfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import unnamed.ListUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.core.event.EventData;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import us.zoom.videomeetings.R;

/**
 * Base reaction action sheet
 */
public abstract class ZmBaseReactionFragmentSheet extends BottomSheetDialogFragment implements View.OnClickListener, EventData {

    private static final String TAG = "ZmBaseReactionSheet";

    /**
     * Set in onViewCreated from the bottom sheet dialog. It stays null when the dialog is not a
     * BottomSheetDialog or setup failed.
     */
    private BottomSheetBehavior<FrameLayout> mBehavior;
    // limited to half the screen width on large screens
    private ConstraintLayout mActionSheetContainer;

    /**
     * Cached copy of the retained fragment's manager, taken in onActivityCreated. The lifecycle
     * callbacks and getTaskManagerOf use this field, while getEventTaskManager looks the retained
     * fragment up again on each call.
     */
    @Nullable
    private EventTaskManager taskManager = null;
    /**
     * Set only by initRetainedFragment; while it is null, getRetainFragment falls back to a tag
     * lookup in the fragment manager.
     */
    private RetainFragment retainedFragment = null;

    /**
     * Bound to the looper of the thread that constructs the sheet; performResumeLater posts to it.
     */
    private Handler mHandler = new Handler();

    @NonNull
    public final EventTaskManager getEventTaskManagerOrThrow() {
        // With no retained fragment, for example before onActivityCreated has created one, this
        // throws a NullPointerException naming the subclass; the return after throwJavaNpe is not
        // reached.
        RetainFragment retainFragment = getRetainFragment();
        if (retainFragment != null) {
            return retainFragment.taskManager;
        }
        Intrinsics.throwJavaNpe(
                "Exception in getNonNullEventTaskManagerOrThrowException. class=" + this.getClass().getName());
        return null;
    }

    @Override
    public void dismiss() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // After state is saved, a normal dismiss would commit a transaction the fragment manager
        // rejects with IllegalStateException, so the state-loss variant is used there. A sheet
        // with no activity is left alone.
        if (activity.getSupportFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    public boolean isInMultiWindowMode() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return activity.isInMultiWindowMode();
    }

    public void notifyContextChanged() {
        Context context;
        // Assigns context inside the condition, so onContextAvailable runs only for an added,
        // visible sheet that has a context.
        if (isAdded() && !isHidden() && (context = getContext()) != null) {
            onContextAvailable(context);
        }
    }

    /**
     * Set when the dialog or its behaviour could not be set up; onStart then dismisses the sheet.
     */
    private boolean pendingDismiss = false;

    /**
     * No-op callback, added in onResume and removed in onPause, so it is attached only while the
     * sheet is resumed.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                }
            };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The retained fragment must exist before the cached taskManager is read.
        // initRetainedFragment stores a new instance in retainedFragment, so getRetainFragment
        // returns it here even if the add has not run yet.
        initRetainedFragment();
        RetainFragment f = getRetainFragment();
        if (f != null) {
            taskManager = f.taskManager;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel button is handled here; other ids are ignored unless a subclass
        // overrides onClick.
        if (id == R.id.btnCancel) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        try {
            if (context != null) {
                return new BottomSheetDialog(context, R.style.ZMRoundBottomSheetDialogTheme) {
                    @Override
                    public void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // Because && binds tighter than ||, the window gets half width either in
                        // landscape outside multi-window or on any large screen. A portrait
                        // non-large screen gets full width, a landscape non-large screen in split
                        // mode gets full width, and a large screen in portrait gets half.
                        ZmBaseReactionFragmentSheet.applyLayoutParams(ZmBaseReactionFragmentSheet.this, !UiUtils.isPortrait(context) && !UiUtils.isInMultiWindowMode(context) || UiUtils.isLargeScreen(context));
                    }
                };
            } else {
                // Without a context, or if building the themed dialog throws, the default dialog
                // is returned and the sheet is dismissed in onStart.
                pendingDismiss = true;
                return super.onCreateDialog(savedInstanceState);
            }
        } catch (Exception e) {
            pendingDismiss = true;
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // initViews runs before this method returns, so getView() is still null while it runs.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getView();
        EventTaskManager etm = this.taskManager;
        // The listener is released on every destroy, including a configuration change, but the
        // retained manager is destroyed only on finish or removal. The condition groups as
        // (activity != null && isFinishing()) || isRemoving(), so removal destroys it even with no
        // activity.
        if (etm != null) {
            etm.releaseListener(this);
        }
        Activity activity = getActivity();
        if (activity != null && (activity.isFinishing()) || isRemoving()) {
            etm = this.taskManager;
            if (etm != null) {
                etm.destroy();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mBehavior == null) {
                return;
            }
            mBehavior.removeBottomSheetCallback(mBottomSheetCallback);
        } catch (Exception e) {

        }
        // In multi-window mode the manager is not paused, matching performResumeLater, which in
        // that mode checks visibility instead of the resumed state.
        if (taskManager != null && !isInMultiWindowMode()) {
            taskManager.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mBehavior == null) {
                return;
            }
            mBehavior.addBottomSheetCallback(mBottomSheetCallback);
        } catch (Exception e) {
            LogHelper.debug(TAG, ListUtils.concat("onResume: e ", e), new Object[0]);
        }
        // The resume is posted rather than run here, so it happens after onResume has completed.
        performResumeLater();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Consumes failures recorded in onCreateDialog or onViewCreated. Errors from dismiss are
        // swallowed, so onStart still attaches the task manager.
        if (pendingDismiss) {
            try {
                dismiss();
            } catch (Exception e) {

            }
        }
        if (taskManager != null) {
            taskManager.onAttach(this);
        }
        // In multi-window mode a resume is also scheduled from onStart; it goes through only if
        // the sheet is visible by the time the posted task runs.
        if (isInMultiWindowMode()) {
            performResumeLater();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (taskManager != null) {
            // Counterpart of the onAttach call in onStart.
            taskManager.detachListener(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog != null) {
                mBehavior = dialog.getBehavior();
                // The sheet skips the collapsed state, and setHideable(false) keeps the user from
                // dragging it away.
                mBehavior.setSkipCollapsed(true);
                mBehavior.setState(3);
                mBehavior.setHideable(false);
                Context context = getContext();
                if (context != null) {
                    mActionSheetContainer = view.findViewById(R.id.action_sheet_container);
                    if (UiUtils.isLargeScreen(context) && mActionSheetContainer != null) {
                        // Example: a large screen with 2560 max pixels caps the container at 1280
                        // wide; on other screens the container keeps its layout width.
                        mActionSheetContainer.setMaxWidth(UiUtils.getMaxScreenPixels(context) / 2);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a dialog that is not a BottomSheetDialog, marks the sheet
            // for dismissal in onStart.
            pendingDismiss = true;
        }
    }

    @Override
    public void show(@NonNull FragmentManager fm, @Nullable String tag) {
        // only show when the state is not saved and the sheet is not added yet
        if (!isStateSaved() && !fm.isStateSaved() && !isAdded()) {
            super.show(fm, tag);
        }
    }

    @Override
    public void showNow(FragmentManager fm, String tag) {
        // only show when the state is not saved and the sheet is not added yet
        if (!isStateSaved() && !fm.isStateSaved() && !isAdded()) {
            super.showNow(fm, tag);
        }
    }

    @Override
    public void updateUIElement() {
    }

    public static boolean shouldShowSheet(FragmentManager fm, String tag, Parcelable event) {
        // Delegates the duplicate check to ZMDialogFragment.shouldShow with the same tag and
        // event.
        return ZMDialogFragment.shouldShow(fm, tag, event);
    }

    @Nullable
    private RetainFragment getRetainFragment() {
        RetainFragment retainedFragment = this.retainedFragment;
        if (retainedFragment == null) {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                StringBuilder e = new StringBuilder();
                // The tag has the form subclass name, a colon, then the RetainFragment class name,
                // so each sheet subclass has its own retained fragment in a given manager.
                // configureDialogFragment must build the identical string. A fragment found this
                // way is returned but not cached in retainedFragment.
                e.append(getClass().getName()).append(":").append(
                        RetainFragment.class.getName());
                Fragment f = fm.findFragmentByTag(e.toString());
                if (f instanceof RetainFragment) {
                    retainedFragment = (RetainFragment) f;
                }
            }
        }
        return retainedFragment;
    }

    private void initRetainedFragment() {
        this.retainedFragment = getRetainFragment();
        if (this.retainedFragment == null) {
            try {
                this.retainedFragment = new RetainFragment();
                // The add runs through configureDialogFragment, which reads retainedFragment, so
                // the field has to be assigned first.
                new FragmentActionDispatcher(getFragmentManager()).dispatch(fragTrans -> configureDialogFragment(fragTrans));
            } catch (Exception e) {
                LogHelper.warn(TAG, "initRetainedFragment exception");
            }
        }
    }

    @Nullable
    public final EventTaskManager getEventTaskManager() {
        RetainFragment retainedFragment = this.getRetainFragment();
        return retainedFragment != null ? retainedFragment.taskManager : null;
    }

    @Nullable
    public static EventTaskManager getTaskManagerOf(@NonNull ZmBaseReactionFragmentSheet panelFragment) {
        // Returns the cached field, which stays null until onActivityCreated, unlike
        // getEventTaskManager.
        return panelFragment.taskManager;
    }

    public static boolean dismissExisting(FragmentManager fm, String tag) {
        boolean result = false;
        // Returns true only when a reaction fragment sheet with that tag was found and dismiss
        // returned. A null manager, an empty tag, another fragment type or a thrown exception
        // gives false.
        if (fm != null && !StringUtils.isEmptyOrNull(tag)) {
            try {
                Fragment f = fm.findFragmentByTag(tag);
                if (f instanceof ZmBaseReactionFragmentSheet) {
                    ZmBaseReactionFragmentSheet existing = (ZmBaseReactionFragmentSheet) fm.findFragmentByTag(tag);
                    if (existing != null) {
                        existing.dismiss();
                        result = true;
                    }
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    private void configureDialogFragment(@NonNull FragmentOps fragTrans) {
        fragTrans.setReorderingAllowed(true);
        fragTrans.setAnimated(true);
        if (retainedFragment != null) {
            StringBuilder e = new StringBuilder();
            e.append(getClass().getName()).append(":").append(
                    RetainFragment.class.getName());
            fragTrans.addWithTag(retainedFragment, e.toString());
        }
    }

    public static class RetainFragment extends Fragment {
        /**
         * One manager per retained fragment; setRetainInstance(true) keeps this instance, and with
         * it the manager, across activity recreation.
         */
        EventTaskManager taskManager = new EventTaskManager();

        public RetainFragment() {
            this.setRetainInstance(true);
        }
    }

    public int getDefaultStyle() {
        return 0;
    }

    public abstract void onContextAvailable(@NonNull Context context);

    public abstract boolean canHandleEvent(@Nullable Object event);

    /**
     * Called from onCreateView before the inflated view is returned.
     */
    public abstract void initViews();

    public abstract int getLayoutId();

    private void updateLayoutParams(boolean useHalfWidth) {
        try {
            Dialog dialog = getDialog();
            // A missing dialog throws here and is caught and logged below, leaving the window
            // unchanged.
            Objects.requireNonNull(dialog);
            Window window = dialog.getWindow();

            LogHelper.debug(TAG, "updateLayoutParams: window " + window, new Object[0]);
            if (window != null) {
                Context context = getContext();
                if (context != null) {
                    // -1 is MATCH_PARENT. Example: with useHalfWidth and 2400 max pixels the
                    // window is 1200 wide; the height is always the full screen height, with the
                    // gravity pinning the window to the bottom centre.
                    int width = !useHalfWidth ? -1 : UiUtils.getMaxScreenPixels(context) / 2;
                    window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    int height = UiUtils.getScreenHeight(context);
                    window.setLayout(width, height);
                }
            }
        } catch (Exception e) {
            LogHelper.error(TAG, ListUtils.concat("updateLayoutParams: e ", e));
        }
    }

    /**
     * Static entry points let the anonymous dialog in onCreateDialog, and other callers, reach the
     * private methods.
     */
    public static void applyLayoutParams(ZmBaseReactionFragmentSheet fragment, boolean useHalfWidth) {
        fragment.updateLayoutParams(useHalfWidth);
    }

    public static void applyDialogConfig(ZmBaseReactionFragmentSheet fragment, FragmentOps fragmentOps) {
        fragment.configureDialogFragment(fragmentOps);
    }

    public int getSheetMaxHeight(@NonNull ZMActivity activity) {
        // The default cap is the full screen height; ZmBaseClientReactionFragmentSheet overrides
        // it.
        return UiUtils.getScreenHeight(activity);
    }

    private void performResumeLater() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                final EventTaskManager etm;
                // Checked when the posted task runs, not when it is posted. Normally the sheet
                // must still be resumed, and in multi-window mode it must be visible; otherwise
                // the resume is dropped.
                if ((!isInMultiWindowMode() && !isResumed())
                        || (isInMultiWindowMode() && !isVisible())) {
                    return;
                }
                // Uses the cached field, so nothing resumes if onActivityCreated found no retained
                // fragment.
                etm = getTaskManagerOf(ZmBaseReactionFragmentSheet.this);
                if (etm != null) {
                    etm.onResume(ZmBaseReactionFragmentSheet.this);
                }
            }
        });
    }
}
