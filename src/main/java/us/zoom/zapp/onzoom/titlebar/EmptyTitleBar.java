/*
 * Provides a title bar with no view and no behaviour, and the switch starts the default type with
 * it; its view model keeps the base actions, which still run for dispatched back, resize and QR
 * actions.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.view.View;

import androidx.fragment.app.Fragment;

public class EmptyTitleBar extends AbsOnZoomTitleBar {
    @Override
    public View createView() {
        return null;
    }

    @Override
    public EmptyTitleBarViewModel getViewModel(Fragment fragment) {
        return getViewModel(fragment, EmptyTitleBarViewModel.class);
    }

    @Override
    public void refreshChevron() {
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void onClick(View view) {
    }

    public static class EmptyTitleBarViewModel extends BaseTitleBarViewModel {
    }
}
