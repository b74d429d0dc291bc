/*
 * Resolves one named placeholder of a template from a parameter map. When the map is null or has
 * no value for the key, it rebuilds the placeholder text from the key instead.
 */
package us.zoom.libtools.helper;

import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.MessageFormatter;

/**
 * 占位符解析器
 */
class PlaceholderResolver implements TemplateSegment {
    @NonNull
    private final String key;

    public PlaceholderResolver(@NonNull String key) {
        this.key = key;
    }

    @NonNull
    @Override
    public String resolve(@Nullable Map<String, String> parameters) {
        // A key mapped to null is treated the same as a missing key.
        String value = parameters == null ? null : parameters.get(key);
        if (value == null) {
            // 没有对应的值时保留原占位符
            value = MessageFormatter.concat(key, "}", new StringBuilder("${"));
        }
        return value;
    }

    @NonNull
    public String getKey() {
        return key;
    }
}
