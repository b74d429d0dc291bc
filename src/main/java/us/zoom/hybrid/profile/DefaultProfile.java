/*
 * Exposes the process-wide WebView cookie, geolocation, storage and service worker singletons as
 * one profile of type DEFUALT, for when per-profile WebView APIs are not used. Each accessor
 * returns null instead of throwing if the platform call fails.
 */
package us.zoom.hybrid.profile;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

/**
 * Implementation of IProfile Interface for a profile based on the system Webview APIs
 */
final class DefaultProfile implements IProfile {

  private DefaultProfile() {
  }

  /**
   * The holder's static field is built when getInstance is first called, giving one shared
   * instance.
   */
  public static class InstanceHolder {

    private static final DefaultProfile INSTANCE = new DefaultProfile();

    public static DefaultProfile getInstance() {
      return INSTANCE;
    }
  }

  @Override
  public CookieManager getCookieManager() {
    try {
      return CookieManager.getInstance();
    } catch (Exception ignored) {
      return null;
    }
  }

  @Override
  public GeolocationPermissions getGeolocationPermissions() {
    try {
      return GeolocationPermissions.getInstance();
    } catch (Exception ignored) {
      return null;
    }
  }

  /**
   * The name is the enum constant's name, so it matches the single entry that DefaultProfileStore
   * lists.
   */
  @Override
  public String getName() {
    return Type.DEFUALT.name();
  }

  @Override
  public ServiceWorkerController getServiceWorkerController() {
    try {
      return ServiceWorkerController.getInstance();
    } catch (Exception ignored) {
      return null;
    }
  }

  @Override
  public Type getType() {
    return Type.DEFUALT;
  }

  @Override
  public WebStorage getWebStorage() {
    try {
      return WebStorage.getInstance();
    } catch (Exception ignored) {
      return null;
    }
  }
}
