package us.zoom.apps.framework.internal.sink;

import java.util.Map;

import org.json.JSONException;

/**
 * What an app page's logic answers the app engine: whether a page may navigate to a url, and the
 * extra request headers its pages are loaded with.
 */
public interface AppSink {
    boolean checkCondition(String webviewGuid, String url);

    Map<String, String> getExtraParams() throws JSONException;
}
