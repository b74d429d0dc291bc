package us.zoom.hybrid.config;

import java.util.Map;

/**
 * Supplies the values page script reads through the "android_config" bridge; asked again on each
 * read, so the values can follow the app's state.
 */
public interface JsConfigProvider {
    Map<String, Object> get();
}
