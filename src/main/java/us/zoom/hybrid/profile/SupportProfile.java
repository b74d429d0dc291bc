/*
 * Adapts an androidx.webkit Profile to IProfile, exposing that profile's own cookie manager,
 * geolocation permissions, web storage and service worker controller. Each accessor casts, checks
 * that the WebView supports MULTI_PROFILE, then reads. Any exception, including a failed cast,
 * makes it return null, so callers must handle null from every accessor except getType.
 */
package us.zoom.hybrid.profile;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.Profile;
import androidx.webkit.internal.ProfileImpl;

/**
 * Implementation of IProfile Interface for a profile based on Webkit APIs
 */
final class SupportProfile implements IProfile {

  /**
   * Must be a ProfileImpl, because every accessor casts it and reads the profile through it.
   */
  private final Profile adapter;

  /**
   * The adapter is kept as given: a null or non-ProfileImpl value is not rejected here, but it
   * makes every accessor except getType return null.
   */
  public SupportProfile(Profile adapter) {
    this.adapter = adapter;
  }

  @Override
  public CookieManager getCookieManager() {
    try {
      // The cast comes before the support check, so a Profile of another class fails here and
      // yields null even on a WebView that supports multiple profiles.
      ProfileImpl profile = (ProfileImpl) adapter;
      // When MULTI_PROFILE is unsupported, the exception is thrown and caught like any other
      // failure here, so the accessor returns null.
      if (!WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
        throw WebViewFeatureInternal.getUnsupportedOperationException();
      }
      return profile.getCookieManager();
    } catch (Exception ignored) {
      return null;
    }
  }

  @Override
  public GeolocationPermissions getGeolocationPermissions() {
    try {
      ProfileImpl profile = (ProfileImpl) adapter;
      if (!WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
        throw WebViewFeatureInternal.getUnsupportedOperationException();
      }
      return profile.getGeolocationPermissions();
    } catch (Exception ignored) {
      return null;
    }
  }

  @Override
  public String getName() {
    try {
      ProfileImpl profile = (ProfileImpl) adapter;
      if (!WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
        throw WebViewFeatureInternal.getUnsupportedOperationException();
      }
      // Returns null on failure, unlike DefaultProfile, whose name is never null.
      return profile.getName();
    } catch (Exception ignored) {
      return null;
    }
  }

  @Override
  public ServiceWorkerController getServiceWorkerController() {
    try {
      ProfileImpl profile = (ProfileImpl) adapter;
      if (!WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
        throw WebViewFeatureInternal.getUnsupportedOperationException();
      }
      return profile.getServiceWorkerController();
    } catch (Exception ignored) {
      return null;
    }
  }

  @Override
  public Type getType() {
    // Fixed at MULTI without touching the adapter, so the type is still reported when every other
    // accessor returns null.
    return Type.MULTI;
  }

  @Override
  public WebStorage getWebStorage() {
    try {
      ProfileImpl profile = (ProfileImpl) adapter;
      if (!WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
        throw WebViewFeatureInternal.getUnsupportedOperationException();
      }
      return profile.getWebStorage();
    } catch (Exception ignored) {
      return null;
    }
  }
}
