/*
 * Installs keyboard tracking for the multitasking fragment's window. applyToWindow always stores a
 * fresh InsetsListener in the base logic. When isAtLeastR holds, that listener watches the
 * window's decor view. Otherwise keyboard heights come from the activity-scoped
 * AicPlusReceiveConfViewModel LiveData and are passed to the base onKeyboardHeightChanged.
 */
package us.zoom.aicplus.conf.ui;

import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.libtools.utils.WindowInsetsUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.unite.logic.UniteUi;

/**
 * Logic for {@link AicPlusMultiTaskFragment}.
 */
public final class AicPlusMultiTaskLogic extends AicPlusConfLogic<AicPlusMultiTaskFragment> {
    public static final int DEFAULT_MODE = 0;

    private Observer<Integer> mKeyboardHeightObserver;

    public AicPlusMultiTaskLogic(
            @NonNull AicPlusMultiTaskFragment fragment,
            @NonNull UniteUi ui,
            boolean shouldFetchBlockWebUrl
    ) {
        super(fragment, ui, shouldFetchBlockWebUrl);
        fragment.getClass();
        ui.getClass();
    }

    @Override
    public void applyToWindow(Window window) {
        // The stored listener is replaced even when window is null, and in that case it is kept
        // but never attached.
        setKeyboardListener(new WindowInsetsUtils.InsetsListener(this));

        if (window != null) {
            if (ZmOsUtils.isAtLeastR()) {
                WindowInsetsUtils.InsetsListener listener = getKeyboardListener();
                if (listener != null) {
                    listener.attachTo(window.getDecorView());
                }
            } else {
                // Without an activity the view model can't be looked up, so on this path no
                // keyboard height is observed.
                FragmentActivity activity = mAttachedFragment.getActivity();
                if (activity != null) {
                    // The fragment is the owner, so this observer lives until the fragment is
                    // destroyed. Each call replaces the previous observer.
                    LiveData<Integer> keyboardHeight = ViewModelRegistry.getInstance()
                            .getViewModel(activity, AicPlusReceiveConfViewModel.class)
                            .getKeyboardHeightLiveData();
                    if (mKeyboardHeightObserver != null) {
                        keyboardHeight.removeObserver(mKeyboardHeightObserver);
                    }
                    // The lambda routes through the static helper below, which unboxes the height
                    // for the base method.
                    mKeyboardHeightObserver = height -> onKeyboardHeightChanged(this, height);
                    keyboardHeight.observe(mAttachedFragment, mKeyboardHeightObserver);

                }
            }
        }
    }

    private static void onKeyboardHeightChanged(AicPlusMultiTaskLogic logic, Integer height) {
        logic.getClass();
        // A null height from the LiveData throws NullPointerException here instead of reaching the
        // base logic.
        height.getClass();
        logic.onKeyboardHeightChanged(height.intValue());
    }

}
