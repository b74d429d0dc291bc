package us.zoom.hybrid.profile;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

import unnamed.ii6;
import unnamed.kd3;
import unnamed.ni4;

/**
 * Implementation of IProfile Interface for a profile based on Webkit APIs
 */
final class SupportProfile implements IProfile {

  /**
   * Must be a kd3, because every accessor casts it and reads its p field as a
   * ProfileBoundaryInterface.
   */
  private final ni4 adapter;

  public SupportProfile(ni4 adapter) {
    this.adapter = adapter;
  }

  @Override
  public CookieManager getCookieManager() {
    try {
      kd3 profile = (kd3) adapter;
      // When ii6.c.b() is false, the exception from ii6.a() is thrown and caught like any other
      // failure here, so the accessor returns null.
      if (!ii6.c.b()) {
        throw ii6.a();
      }
      return ((ProfileBoundaryInterface) profile.p).getCookieManager();
    } catch (Exception ignored) {
      return null;
    }
  }

  @Override
  public GeolocationPermissions getGeolocationPermissions() {
    try {
      kd3 profile = (kd3) adapter;
      if (!ii6.c.b()) {
        throw ii6.a();
      }
      return ((ProfileBoundaryInterface) profile.p).getGeoLocationPermissions();
    } catch (Exception ignored) {
      return null;
    }
  }

  @Override
  public String getName() {
    try {
      kd3 profile = (kd3) adapter;
      if (!ii6.c.b()) {
        throw ii6.a();
      }
      return ((ProfileBoundaryInterface) profile.p).getName();
    } catch (Exception ignored) {
      return null;
    }
  }

  @Override
  public ServiceWorkerController getServiceWorkerController() {
    try {
      kd3 profile = (kd3) adapter;
      if (!ii6.c.b()) {
        throw ii6.a();
      }
      return ((ProfileBoundaryInterface) profile.p).getServiceWorkerController();
    } catch (Exception ignored) {
      return null;
    }
  }

  @Override
  public Type getType() {
    // Always MULTI, without consulting the adapter.
    return Type.MULTI;
  }

  @Override
  public WebStorage getWebStorage() {
    try {
      kd3 profile = (kd3) adapter;
      if (!ii6.c.b()) {
        throw ii6.a();
      }
      return ((ProfileBoundaryInterface) profile.p).getWebStorage();
    } catch (Exception ignored) {
      return null;
    }
  }
}
