package us.zoom.hybrid.lifecycle;

import us.zoom.hybrid.safeweb.data.JsResponse;

/**
 * The notifications a page gets when it or the app goes to the background or comes back, each as
 * the script that delivers it.
 */
public interface LifecycleEvents {
    JsResponse onPageEnterForeground();

    JsResponse onPageEnterBackground();

    JsResponse onAppEnterForeground();

    JsResponse onAppEnterBackground();
}
