/*
 * Observable delegate holding the selected target type, starting from the value given to its
 * constructor; after every write it makes the view model recompute whether saving is enabled.
 */
package us.zoom.zphone.zpbx.viewmodel;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class TargetTypeObserver extends ObservableProperty {
    final PhoneSettingCallForwardViewModel viewModel;

    public TargetTypeObserver(Object obj, PhoneSettingCallForwardViewModel viewModel) {
        super(obj);
        this.viewModel = viewModel;
    }

    @Override
    public void afterChange(KProperty property, Object oldValue, Object newValue) {
        ((Number) newValue).intValue();
        ((Number) oldValue).intValue();
        PhoneSettingCallForwardViewModel.updateSaveEnabledOf(this.viewModel);
    }
}
