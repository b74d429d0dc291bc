package us.zoom.hybrid.safeweb.core;

/**
 * An object handed to page script through addJavascriptInterface, under the name it reports.
 */
public interface NamedBridge {
    String getName();
}
