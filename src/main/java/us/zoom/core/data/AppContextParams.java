package us.zoom.core.data;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's named parameters of a conference (driving mode, preferred loudspeaker, dial-out
 * choices, ...): ints and booleans by name, each answering its default until it is set.
 */
public class AppContextParams {
    private final Map<String, Object> values = new HashMap<>();

    public int getInt(@NonNull String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void putInt(@NonNull String key, int value) {
        values.put(key, value);
    }
}
