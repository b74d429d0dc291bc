package us.zoom.zmsg.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

/**
 * The view model of the page that customizes the compose box's shortcuts, over the messenger and
 * the navigation it was made with.
 */
public class CustomizeComposeShortcutsViewModel extends AndroidViewModel {

    @NonNull
    private final MessengerInstance msgApp;
    @NonNull
    private final NavContext navigator;

    public CustomizeComposeShortcutsViewModel(@NonNull Application application, @NonNull MessengerInstance msgApp,
            @NonNull NavContext navigator) {
        super(application);
        this.msgApp = msgApp;
        this.navigator = navigator;
    }
}
