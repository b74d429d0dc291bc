/*
 * Supplies new MyProfileViewModel instances built from the application and messenger instance
 * stored at construction.
 */
package com.belrozo.videobox.vm.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.vm.MyProfileViewModel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import us.zoom.zmsg.msgapp.MessengerInstance;

public final class MyProfileViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public static final int FACTORY_TYPE = 8;

    private final Application application;
    private final MessengerInstance msgApp;

    public MyProfileViewModelFactory(Application application, MessengerInstance msgApp) {
        super(application);
        this.application = application;
        this.msgApp = msgApp;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // Neither overload reads modelClass or extras, so the caller gets a usable result only
        // when it asks for MyProfileViewModel or one of its supertypes.
        return (T) new MyProfileViewModel(application, msgApp);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new MyProfileViewModel(application, msgApp);
    }
}
