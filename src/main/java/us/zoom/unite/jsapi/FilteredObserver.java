/*
 * Wraps an Observer so it sees only events whose type equals its key or the broadcast type "all".
 * Values reach onChanged as TypedEvent wrappers, and dispatch checks the type and passes only the
 * unwrapped value to the delegate.
 */
package us.zoom.unite.jsapi;

import androidx.lifecycle.Observer;

public class FilteredObserver<K> implements Observer {
    public static class FilterConstants {
        public static final String allKey = "all";
    }

    public static class TypedEvent<T> {
        private final String type;
        private final T value;

        public TypedEvent(String type, T value) {
            this.type = type;
            this.value = value;
        }

        public T getValue() {
            return value;
        }

        public String getType() {
            return type;
        }
    }

    private final String key;
    private final Observer delegate;

    public FilteredObserver(String key, Observer delegate) {
        this.key = key;
        this.delegate = delegate;
    }

    public void dispatch(TypedEvent<K> typedEvent) {
        //unmatched type
        if(!typedEvent.getType().equals(FilterConstants.allKey) &&
                !typedEvent.getType().equals(key)) {
            return;
        }
        delegate.onChanged(typedEvent.getValue());
    }

    @Override
    public void onChanged(Object value) {
        // Every value posted to the observed LiveData must be a TypedEvent, or this cast throws
        // ClassCastException.
        @SuppressWarnings("unchecked")
        TypedEvent<K> typed = (TypedEvent<K>)value;
        dispatch(typed);
    }
}
