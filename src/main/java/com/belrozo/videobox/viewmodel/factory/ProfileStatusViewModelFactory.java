/*
 * Creates profile-related view models from an application and a messenger instance stored at
 * construction. The overload that is called picks the type, not any configuration. The extras
 * overload returns a MyProfileViewModel for every request, while the plain overload can also
 * return a CustomStatusViewModel. Each call builds a new object, and any reuse is left to the
 * provider that calls the factory.
 */
package com.belrozo.videobox.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.viewmodel.CustomStatusViewModel;
import com.belrozo.videobox.vm.MyProfileViewModel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import us.zoom.zmsg.msgapp.MessengerInstance;

public final class ProfileStatusViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public static final int FACTORY_TYPE = 8;

    private final Application application;
    private final MessengerInstance msgApp;

    public ProfileStatusViewModelFactory(
            Application application,
            MessengerInstance msgApp
    ) {
        super(application);
        this.application = application;
        this.msgApp = msgApp;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // Both modelClass and extras are ignored here, so a request for CustomStatusViewModel
        // through this overload still yields a MyProfileViewModel.
        return (T) new MyProfileViewModel(application, msgApp);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Without extras this factory builds a CustomStatusViewModel only when the requested
        // class accepts one; other requests get a MyProfileViewModel.
        if (modelClass.isAssignableFrom(CustomStatusViewModel.class)) {
            return (T) new CustomStatusViewModel(application, msgApp);
        }
        return (T) new MyProfileViewModel(application, msgApp);
    }
}
