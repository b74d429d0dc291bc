/*
 * Observable delegate holding the selected forwarding duration, starting from the value given to
 * its constructor; after every write it makes the view model recompute whether saving is enabled.
 */
package us.zoom.zphone.zpbx.viewmodel;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class DurationObserver extends ObservableProperty {
    final PhoneSettingCallForwardViewModel viewModel;

    public DurationObserver(Object obj, PhoneSettingCallForwardViewModel viewModel) {
        super(obj);
        this.viewModel = viewModel;
    }

    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        ((Number) newValue).longValue();
        ((Number) oldValue).longValue();
        PhoneSettingCallForwardViewModel.updateSaveEnabledOf(this.viewModel);
    }
}
