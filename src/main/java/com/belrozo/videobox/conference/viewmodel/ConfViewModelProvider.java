package com.belrozo.videobox.conference.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Finds the meeting screen's view model of an activity (or any view model store owner), and the
 * feature models it keeps.
 */
public class ConfViewModelProvider {

    private static final ConfViewModelProvider INSTANCE = new ConfViewModelProvider();

    private ConfViewModelProvider() {
    }

    @NonNull
    public static ConfViewModelProvider getInstance() {
        return INSTANCE;
    }

    /** The owner's meeting view model, made on first use; null when the owner keeps no view models. */
    @Nullable
    public ZmBaseConfViewModel getConfViewModel(@Nullable Object owner) {
        if (!(owner instanceof ViewModelStoreOwner)) {
            return null;
        }
        return new ViewModelProvider((ViewModelStoreOwner) owner).get(ZmBaseConfViewModel.class);
    }

    /** The feature model the owner's meeting view model keeps under the given class name, or null. */
    @Nullable
    public Object getViewModel(@Nullable Object owner, @NonNull String name) {
        ZmBaseConfViewModel viewModel = getConfViewModel(owner);
        return viewModel == null ? null : viewModel.getModel(name);
    }
}
