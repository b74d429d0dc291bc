/*
 * Builds view models for an activity-scoped provider and gives each ChatProtEventViewModel the
 * application, a weak reference to the activity, the messenger instance and the deep link
 * dispatcher captured at construction. Both create overloads end in the same class check. Requests
 * for unrelated classes are reported and then handed to the stock Android factory.
 */
package com.belrozo.videobox.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.viewmodel.ChatProtEventViewModel;

import java.lang.ref.WeakReference;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.deeplink.DeepLinkDispatcher;
import us.zoom.zmsg.msgapp.MessengerInstance;

public final class IMActivityViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public static final int FACTORY_TYPE = 8;

    private final Application application;
    /**
     * Held weakly, so neither the factory nor its view models keep the activity reachable through
     * this field.
     */
    private final WeakReference<ZMActivity> activityRef;
    private final MessengerInstance msgApp;
    private final DeepLinkDispatcher deepLink;

    public IMActivityViewModelFactory(
            Application application,
            WeakReference<ZMActivity> activityRef,
            MessengerInstance msgApp,
            DeepLinkDispatcher deepLink
    ) {
        super(application);
        this.application = application;
        this.activityRef = activityRef;
        this.msgApp = msgApp;
        this.deepLink = deepLink;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The check passes for ChatProtEventViewModel itself or any subclass of it; a request for
        // ViewModel.class fails it, because ViewModel is a supertype rather than a subtype.
        if (ChatProtEventViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new ChatProtEventViewModel(application, activityRef, msgApp, deepLink);
        }
        // The exception is only reported, not thrown, and the superclass then tries to build the
        // requested class by its own rules.
        ErrorReporter.reportThrowable(new IllegalArgumentException("modelClass is not IMActivityViewModel."));
        return (T) super.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // Extras are ignored, so both entry points go through the class check above.
        return create(modelClass);
    }
}
