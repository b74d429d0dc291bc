package us.zoom.zimmsg.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the settings screens of one activity on tablets: a settings dialog calls
 * refreshSettings after it changed a setting, and the settings list (ZmBaseSettingMeetingFragment)
 * observes getSettingsChanged to refresh its summaries.
 */
public class ZmSettingsViewModel extends ViewModel {

    private final MutableLiveData<Boolean> settingsChanged = new MutableLiveData<>();

    /** true each time a setting was changed by one of the settings screens. */
    @NonNull
    public LiveData<Boolean> getSettingsChanged() {
        return settingsChanged;
    }

    /** A setting was changed: the observers refresh what they show. */
    public void refreshSettings() {
        settingsChanged.setValue(true);
    }
}
