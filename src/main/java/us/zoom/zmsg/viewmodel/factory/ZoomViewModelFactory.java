/*
 * Supplies MMIndicateViewModel built from the held messenger instance, and throws
 * IllegalArgumentException for other requested classes.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.viewmodel.MMIndicateViewModel;

import us.zoom.zmsg.msgapp.MessengerInstance;

public final class ZoomViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 8;
    private final MessengerInstance msgApp;

    public ZoomViewModelFactory(MessengerInstance msgApp) {
        this.msgApp = msgApp;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        T t = null;
        // A request for MMIndicateViewModel or any supertype of it, such as ViewModel, creates a
        // new instance; anything else throws.
        if (cls.isAssignableFrom(MMIndicateViewModel.class)) {
            return (T) new MMIndicateViewModel(this.msgApp);
        }
        Intrinsics.throwIllegalArgument("Unknown ViewModel class");
        return t;
    }
}
