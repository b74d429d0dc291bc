/*
 * Observer adapter that filters keyed values: each incoming KeyedValue is unwrapped and passed to
 * the wrapped observer only if its key equals this listener's key or "all". The JsApi classes here
 * publish KeyedValue objects keyed by event name, so one observer can pick out a single event.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import androidx.lifecycle.Observer;

public final class KeyedChangeListener<K> implements Observer {
    private final String filterKey;
    private final Observer listener;

    public KeyedChangeListener(String key, Observer listener) {
        this.filterKey = key;
        this.listener = listener;
    }

    // Forwards only values keyed with this listener's key or the wildcard key.
    public void dispatch(KeyedValue<K> value) {
        // A value keyed "all" reaches every listener; the value's key must be non-null, or equals
        // throws NullPointerException.
        if (value.getKey().equals(WildcardKey.ALL) || value.getKey().equals(this.filterKey)) {
            listener.onChanged(value.getValue());
        }
    }

    @Override
    public void onChanged(Object value) {
        // Unchecked cast: the observed source must emit KeyedValue instances, otherwise a
        // ClassCastException is thrown at runtime.
        dispatch((KeyedValue<K>) value);
    }

    public static class WildcardKey {

        public static final String ALL = "all";
    }

    static public class KeyedValue<T> {

        private final String key;

        private final T value;

        public KeyedValue(String key, T value) {
            this.key = key;
            this.value = value;
        }

        public T getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }
    }
}
