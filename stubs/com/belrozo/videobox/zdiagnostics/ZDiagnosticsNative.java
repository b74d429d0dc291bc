/*
 * Stand-in for the native side of the diagnostics pages (ZDiagnosticsApp's registerImpl and
 * unregisterImpl; the engine's libraries can't be had): the engine keeps the web views of the open
 * diagnostics pages, by their id, to answer their scripts. The stand-in keeps the ids.
 */
package com.belrozo.videobox.zdiagnostics;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ZDiagnosticsNative {

    private static final Set<String> registeredWebViews = ConcurrentHashMap.newKeySet();

    private ZDiagnosticsNative() {
    }

    static void registerImpl(String webViewId) {
        if (webViewId != null) {
            registeredWebViews.add(webViewId);
        }
    }

    static void unregisterImpl(String webViewId) {
        if (webViewId != null) {
            registeredWebViews.remove(webViewId);
        }
    }
}
