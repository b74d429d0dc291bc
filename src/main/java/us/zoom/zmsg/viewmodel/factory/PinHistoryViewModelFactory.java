/*
 * Supplies PinHistoryViewModel from a pin history repository, rejecting requested classes it
 * cannot satisfy with IllegalArgumentException.
 */
package us.zoom.zmsg.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.pinhistory.PinHistoryRepository;
import us.zoom.zmsg.viewmodel.PinHistoryViewModel;

public final class PinHistoryViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 8;
    private final PinHistoryRepository pinHistory;

    public PinHistoryViewModelFactory(PinHistoryRepository pinHistory) {
        this.pinHistory = pinHistory;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        T t = null;
        // For example, asking for PinHistoryViewModel or ViewModel passes, while asking for an
        // unrelated view model reaches throwIllegalArgument and never returns.
        if (cls.isAssignableFrom(PinHistoryViewModel.class)) {
            return (T) new PinHistoryViewModel(this.pinHistory);
        }
        Intrinsics.throwIllegalArgument("Unknown viewmodel class");
        return t;
    }
}
