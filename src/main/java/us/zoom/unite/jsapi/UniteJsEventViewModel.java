package us.zoom.unite.jsapi;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import java.util.EnumMap;
import java.util.Map;

import us.zoom.libtools.lifecycle.LiveDataCompat;

/**
 * The events of the script functions native answers, one live data per UniteJsApiRegister entry,
 * made by that entry's JsApi. Each value carries the web view id it is meant for, or "all".
 */
public class UniteJsEventViewModel extends ViewModel {
    private final Map<UniteJsApiRegister, LiveDataCompat<?>> events =
            new EnumMap<>(UniteJsApiRegister.class);

    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <T> LiveDataCompat<FilteredObserver.TypedEvent<T>> getEvent(
            @NonNull UniteJsApiRegister register) {
        LiveDataCompat<?> event = events.get(register);
        if (event == null) {
            event = register.getJsApi().createLiveData();
            events.put(register, event);
        }
        return (LiveDataCompat<FilteredObserver.TypedEvent<T>>) event;
    }

    /**
     * Posts value to the observers of the entry whose key is webViewId or "all".
     */
    public <T> void postEvent(@NonNull UniteJsApiRegister register, @NonNull String webViewId, T value) {
        this.<T>getEvent(register).postValue(new FilteredObserver.TypedEvent<>(webViewId, value));
    }
}
