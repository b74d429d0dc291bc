/*
 * Creates MMChatInputViewModel from the application and messenger instance. It extends
 * AndroidViewModelFactory so that an unexpected class is first reported through ErrorReporter and
 * then handed to the parent factory; the CreationExtras overload funnels into the same path.
 */
package us.zoom.zmsg.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.viewmodel.MMChatInputViewModel;

public final class MMChatInputViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public static final int STABLE = 8;
    private final Application application;
    private final MessengerInstance msgAppContext;

    public MMChatInputViewModelFactory(Application application, MessengerInstance msgAppContext) {
        // The parent keeps the application so its create can build AndroidViewModel subclasses in
        // the fallback.
        super(application);
        this.application = application;
        this.msgAppContext = msgAppContext;
    }

    public final Application getApplication() {
        return this.application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        T t;
        if (cls.isAssignableFrom(MMChatInputViewModel.class)) {
            t = (T) new MMChatInputViewModel(this.application, this.msgAppContext);
            return t;
        } else {
            // Reports without throwing; the parent's create then decides whether the class can be
            // built.
            ErrorReporter.reportRuntimeException(new IllegalArgumentException("modelClass is not MMChatInputViewModel."));
            t = (T) super.create(cls);
            return t;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        // The extras are ignored, so both entry points follow the same class check.
        return create(cls);
    }
}
