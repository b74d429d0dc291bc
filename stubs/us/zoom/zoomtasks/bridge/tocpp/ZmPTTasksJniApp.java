/*
 * Stand-in for the engine's Tasks app (JNI; the engine's libraries can't be had). Without the
 * engine the account has no Tasks: it is off, no link is a Tasks link and there is no Tasks page.
 * The web views it is told about are kept only as keys.
 */
package us.zoom.zoomtasks.bridge.tocpp;

import java.util.HashSet;
import java.util.Set;

import us.zoom.business.common.BaseInitializable;

public class ZmPTTasksJniApp extends BaseInitializable {

    private final Set<String> webViewKeys = new HashSet<>();

    @Override
    public String getTag() {
        return "ZmPTTasksJniApp";
    }

    public boolean isTasksEnabled() {
        return false;
    }

    public boolean isTasksLink(String url) {
        return false;
    }

    /** The Tasks page address; empty, as there is none without the engine. */
    public String getTasksUrl() {
        return "";
    }

    /** Appended to the Tasks page's user agent; nothing without the engine. */
    public String getUserAgentSuffix() {
        return "";
    }

    public void register(String webViewKey) {
        webViewKeys.add(webViewKey);
    }

    public void unregister(String webViewKey) {
        webViewKeys.remove(webViewKey);
    }
}
