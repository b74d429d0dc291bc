/*
 * Singleton with one method that puts a given string inside the native2js call template.
 */
package us.zoom.notes.bridge.tojava;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

/**
 * Wraps a string into the native-to-JS bridge call.
 */
public final class DocsPostBackToJsPage {
    public static final int $stable = 0;
    @NotNull
    public static final DocsPostBackToJsPage INSTANCE = new DocsPostBackToJsPage();
    @NotNull
    private static final String NATIVE_2_JS_HEADER = "window.zoomSdk.native2js(%s)";
    private DocsPostBackToJsPage() {
    }

    @NotNull
    public final String transferToJsonStr(@NotNull String str) {
        // For the input {"a":1} the result is window.zoomSdk.native2js({"a":1}); the string is
        // inserted as is, with no quoting or escaping, so JSON must be encoded beforehand.
        return String.format(NATIVE_2_JS_HEADER, Arrays.copyOf(new Object[]{str}, 1));
    }
}
