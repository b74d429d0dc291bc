/*
 * Contract between a hosted web page and the logic that drives it. The logic names the page,
 * supplies the permission handlers, the web client and the JS client, reports whether window
 * opening and blank-page detection are enabled, and can intercept JS requests through
 * interceptSinkJs. It extends WebPageListener and PopupHandler, so implementers also receive page
 * and popup callbacks. Commands for navigation bars, sub-navigation, the floating action button
 * and search come in through default methods, which ignore them unless they are overridden.
 */
package us.zoom.unite.logic;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import us.zoom.hybrid.PermissionDelegate;
import us.zoom.hybrid.PermissionNavigator;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.funcs.PopupHandler;
import us.zoom.hybrid.safeweb.funcs.WebPageListener;
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper;
import us.zoom.unite.wrapper.UniteWebClient;

public interface IUniteLogic extends WebPageListener, PopupHandler {
    enum ToastType {
        CREATE_WEBVIEW_ERROR,
    }

    String getUniteName();

    PermissionNavigator getPermission();

    PermissionDelegate getUnifyHybridPermission();

    boolean isWindowOpenEnabled();

    UniteSafeWebViewWrapper.JsInterceptResult interceptSinkJs(ZmJsRequest zmJsRequest);

    /**
     * Reads none of its arguments and always returns a result built from false and null.
     * Implementers may override it to act on type and action.
     */
    default UniteSafeWebViewWrapper.JsInterceptResult defaultFilter(String type, String action,
                                                            JSONObject pageInfo, JSONObject param) {
        return new UniteSafeWebViewWrapper.JsInterceptResult(false, null);
    }

    UniteWebClient getNewWebClient();

    Fragment getFragment();

    /**
     * Each default below accepts the page's JSON parameters and does nothing with them.
     */
    default void onSetSubNavigationConfig(JSONObject param) {}

    default void onSetNavigationBarConfig(JSONObject param) {}

    default void onSetDetailNavigationBarConfig(JSONObject param) {}

    default void onSetFloatingActionButtonConfig(JSONObject param) {}

    default void onSelectSubNavigationItem(JSONObject param) {}

    default void onUpdateSubNavigationItem(JSONObject param) {}

    default void onActiveSearch(JSONObject param) {}

    default void onCancelSearch() {}

    void insertWebViewLayout(ZmSafeWebView webView);

    void showToast(ToastType type);

    boolean isBlankPageDetectionEnabled();

    default void setZmdfFolderMap(String path, String name, String zmdfPath) {}

    ZmJsClient getJsClient();
}
