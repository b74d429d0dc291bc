package us.zoom.hybrid.profile;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

/**
 * A web profile: its name and kind, and the cookie, storage, geolocation and service worker
 * stores that the pages of this profile share.
 */
public interface IProfile {

  /**
   * DEFUALT is the system WebView's single profile; MULTI is one of the named profiles of a
   * WebView with MULTI_PROFILE support.
   */
  enum Type {
    DEFUALT,
    MULTI
  }

  CookieManager getCookieManager();

  GeolocationPermissions getGeolocationPermissions();

  String getName();

  ServiceWorkerController getServiceWorkerController();

  Type getType();

  WebStorage getWebStorage();
}
