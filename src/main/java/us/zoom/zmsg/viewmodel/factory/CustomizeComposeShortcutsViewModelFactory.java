/*
 * Builds CustomizeComposeShortcutsViewModel for a ViewModelProvider from the application,
 * messenger instance and navigation context captured at construction.
 */
package us.zoom.zmsg.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.viewmodel.CustomizeComposeShortcutsViewModel;

public final class CustomizeComposeShortcutsViewModelFactory implements ViewModelProvider.Factory {
    public static final int STABLE = 8;
    private final Application application;
    private final MessengerInstance msgApp;
    private final NavContext navigator;

    public CustomizeComposeShortcutsViewModelFactory(Application application, MessengerInstance msgApp, NavContext navigator) {
        this.application = application;
        this.msgApp = msgApp;
        this.navigator = navigator;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // Ignores the requested class and builds this view model; each call makes a new instance
        // from the same three stored references.
        return (T) new CustomizeComposeShortcutsViewModel(this.application, this.msgApp, this.navigator);
    }
}
