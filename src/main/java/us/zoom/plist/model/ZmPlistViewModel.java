package us.zoom.plist.model;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The participant list's state kept for the meeting screen: whether cloud media archiving runs. */
public class ZmPlistViewModel extends ViewModel {

    @NonNull
    private final MutableLiveData<Boolean> cmaStatusData = new MutableLiveData<>();

    /** True once the meeting's cloud media archiving is in progress; the list shows its icon then. */
    @NonNull
    public MutableLiveData<Boolean> getCmaStatusData() {
        return cmaStatusData;
    }
}
