package us.zoom.zapp.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.zapp.ZappOpenAppCallback;
import us.zoom.zapp.data.ZappDataEvent;
import us.zoom.zapp.protos.ZappProtos;

/**
 * The state of one Zoom Apps page: the app context the engine answered with (the page loads its
 * home page) and the data changes of open apps. It is parked in the ZappRegistry under the
 * callback id of the request until the engine answers.
 */
public class ZappViewModel extends ViewModel implements ZappOpenAppCallback {

    private final MutableLiveData<ZappProtos.ZappContext> zappContext = new MutableLiveData<>();
    private final MutableLiveData<ZappDataEvent> dataEvent = new MutableLiveData<>();

    /** The engine's answers may come on any thread. */
    @Override
    public void onOpenAppContext(@NonNull ZappProtos.ZappContext context) {
        zappContext.postValue(context);
    }

    public void postDataEvent(@NonNull ZappDataEvent event) {
        dataEvent.postValue(event);
    }

    @NonNull
    public LiveData<ZappProtos.ZappContext> getZappContext() {
        return zappContext;
    }

    @NonNull
    public LiveData<ZappDataEvent> getDataEvent() {
        return dataEvent;
    }
}
