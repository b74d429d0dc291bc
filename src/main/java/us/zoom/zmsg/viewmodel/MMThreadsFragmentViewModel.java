package us.zoom.zmsg.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.viewmodel.bo.ThreadsUiEvent;

/**
 * The threads page's view model: the page's UI events reach it through its thread event listener
 * and are published, newest last, to whoever observes them.
 */
public class MMThreadsFragmentViewModel extends ViewModel {

    @NonNull
    private final MessengerInstance msgApp;
    @NonNull
    private final NavContext navigator;
    private final MutableLiveData<ThreadsUiEvent> uiEvents = new MutableLiveData<>();

    public MMThreadsFragmentViewModel(@NonNull MessengerInstance msgApp, @NonNull NavContext navigator) {
        this.msgApp = msgApp;
        this.navigator = navigator;
    }

    public void onThreadsUiEvent(@NonNull ThreadsUiEvent event) {
        uiEvents.setValue(event);
    }

    public LiveData<ThreadsUiEvent> getUiEvents() {
        return uiEvents;
    }
}
