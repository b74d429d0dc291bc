package us.zoom.zmsg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * A search result state that the fragments of one activity share: true while results are to be
 * shown. Observers refresh their result list on each value.
 */
public class DefaultViewModel extends ViewModel {

    private final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }
}
