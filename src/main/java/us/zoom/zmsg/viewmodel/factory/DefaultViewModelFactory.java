/*
 * Creates DefaultViewModel for a ViewModelProvider and rejects other requested classes with
 * IllegalArgumentException.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.viewmodel.DefaultViewModel;

public final class DefaultViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 0;

    public DefaultViewModelFactory() {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        T result = null;
        // isAssignableFrom passes for DefaultViewModel itself and for its supertypes, such as
        // ViewModel.
        if (cls.isAssignableFrom(DefaultViewModel.class)) {
            result = (T) new DefaultViewModel();
            return result;
        }
        // Throws, so the null return after it is not reached.
        Intrinsics.throwIllegalArgument("Unknown ViewModel class");
        return result;
    }
}
