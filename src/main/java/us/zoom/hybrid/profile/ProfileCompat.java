/*
 * Routes profile operations to the multi-profile WebView store when WebViewFeature reports
 * MULTI_PROFILE, and to the single default profile otherwise, through one shared instance. How the
 * default store is used as a fallback differs by method. deleteProfile, getAllProfileNames and
 * getProfile return the multi-profile store's answer as is, even false, an empty list or null.
 * getOrCreateProfile falls back whenever that store returns null.
 */
package us.zoom.hybrid.profile;

import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.Profile;
import androidx.webkit.WebViewCompat;

import us.zoom.core.helper.LogHelper;
import androidx.webkit.WebViewFeature;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public final class ProfileCompat implements ProfileStore {

  private static final String TAG = "WebProfileCompat";

  /**
   * Retrieve an IProfile instance associated with the view.
   *
   * @param view Web ZmSafeWebView instance
   * @return the instance of IProfile
   */
  public IProfile getProfileForView(ZmSafeWebView view) {
    // Both the public check and the internal WebView check must pass; if only the first does, the
    // thrown exception is logged and the default profile is returned.
    if (WebViewFeature.isFeatureSupported("MULTI_PROFILE")) {
      try {
        if (!WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
          throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
        Profile profile = WebViewCompat.getProfile(view);
        // Wrapping the profile as SupportProfile means callers see type MULTI and that profile's
        // own cookie, storage and service worker objects.
        return new SupportProfile(profile);
      } catch (UnsupportedOperationException e) {
        LogHelper.error(TAG, e.getMessage());
      }
    }

    return DefaultProfile.InstanceHolder.getInstance();
  }

  /**
   * Without multi-profile support this makes no change to the view; a failed internal check is
   * only logged.
   */
  public void setViewProfile(ZmSafeWebView view, String profileName) {
    if (WebViewFeature.isFeatureSupported("MULTI_PROFILE")) {
      try {
        if (!WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
          throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
        WebViewCompat.setProfile(view, profileName);
      } catch (UnsupportedOperationException e) {
        LogHelper.error(TAG, e.getMessage());
      }
    }
  }

  @Override
  public boolean deleteProfile(String profileName) {
    if (WebViewFeature.isFeatureSupported("MULTI_PROFILE")) {
      try {
        // A false from the multi-profile store is returned as is and is not retried on the default
        // store.
        return SupportProfileStore.InstanceHolder.getInstance()
            .deleteProfile(profileName);
      } catch (UnsupportedOperationException e) {
        LogHelper.error(TAG, e.getMessage());
      }
    }

    return DefaultProfileStore.InstanceHolder.getInstance().deleteProfile(
        profileName);
  }

  @Override
  public List<String> getAllProfileNames() {
    if (WebViewFeature.isFeatureSupported("MULTI_PROFILE")) {
      try {
        return SupportProfileStore.InstanceHolder.getInstance()
            .getAllProfileNames();
      } catch (UnsupportedOperationException e) {
        LogHelper.error(TAG, e.getMessage());
      }
    }

    return DefaultProfileStore.InstanceHolder.getInstance()
        .getAllProfileNames();
  }

  @Override
  public IProfile getOrCreateProfile(String profileName) {
    IProfile profile = null;
    if (WebViewFeature.isFeatureSupported("MULTI_PROFILE")) {
      try {
        profile = SupportProfileStore.InstanceHolder.getInstance()
            .getOrCreateProfile(profileName);
      } catch (UnsupportedOperationException e) {
        LogHelper.error(TAG, e.getMessage());
      }
    }

    // Null here means either no support or a failed multi-profile call, and the default profile is
    // then returned for the requested name.
    if (profile == null) {
      profile = DefaultProfileStore.InstanceHolder.getInstance()
          .getOrCreateProfile(profileName);
    }

    return profile;
  }

  @Override
  public IProfile getProfile(String profileName) {
    if (WebViewFeature.isFeatureSupported("MULTI_PROFILE")) {
      try {
        // A name unknown to the multi-profile store yields null, not the default profile.
        return SupportProfileStore.InstanceHolder.getInstance()
            .getProfile(profileName);
      } catch (UnsupportedOperationException e) {
        LogHelper.error(TAG, e.getMessage());
      }
    }

    return DefaultProfileStore.InstanceHolder.getInstance().getProfile(
        profileName);
  }

  private ProfileCompat() {
  }

  public static class InstanceHolder {

    private static final ProfileCompat INSTANCE = new ProfileCompat();

    public static ProfileCompat getInstance() {
      return INSTANCE;
    }
  }
}
