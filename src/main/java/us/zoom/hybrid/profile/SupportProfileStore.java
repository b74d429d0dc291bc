/*
 * Forwards store operations to the androidx.webkit ProfileStoreImpl singleton, re-checking
 * MULTI_PROFILE support on each call, and wraps any returned Profile in SupportProfile.
 * ProfileCompat calls it through the holder after WebViewFeature reports MULTI_PROFILE.
 */
package us.zoom.hybrid.profile;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.Profile;
import androidx.webkit.internal.ProfileStoreImpl;

/**
 * Implementation of ProfileStore Interface for profiles based on Webkit APIs
 */
final class SupportProfileStore implements ProfileStore {

  /**
   * Every call goes through ProfileStoreImpl.getInstance() and the same MULTI_PROFILE check. Any exception is swallowed and turned
   * into a fallback: false, an empty list, or null.
   */
  private SupportProfileStore() {
  }

  /**
   * Initializing the holder class creates the one shared instance when getInstance is first
   * called.
   */
  public static class InstanceHolder {

    private static final SupportProfileStore INSTANCE = new SupportProfileStore();

    public static SupportProfileStore getInstance() {
      return INSTANCE;
    }
  }

  @Override
  public boolean deleteProfile(String profileName) {
    try {
      // The store is fetched and cast before the support check, so a failure in either step also
      // ends in the fallback.
      ProfileStoreImpl store = (ProfileStoreImpl) ProfileStoreImpl.getInstance();
      if (!WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
        throw WebViewFeatureInternal.getUnsupportedOperationException();
      }
      return store.deleteProfile(profileName);
    } catch (Exception ignored) {
      return false;
    }
  }

  @Override
  public List<String> getAllProfileNames() {
    try {
      ProfileStoreImpl store = (ProfileStoreImpl) ProfileStoreImpl.getInstance();
      if (!WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
        throw WebViewFeatureInternal.getUnsupportedOperationException();
      }
      // The store's list is returned directly; only the failure path builds a new empty ArrayList.
      return store.getAllProfileNames();
    } catch (Exception ignored) {
      return new ArrayList<>();
    }
  }

  @Override
  public IProfile getOrCreateProfile(String profileName) {
    // Every failure ends at the trailing null return, so a caller cannot tell an unsupported
    // WebView from a failed creation; ProfileCompat treats either as a reason to use the default
    // profile.
    try {
      ProfileStoreImpl store = (ProfileStoreImpl) ProfileStoreImpl.getInstance();
      if (!WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
        throw WebViewFeatureInternal.getUnsupportedOperationException();
      }
      // The store's profile is wrapped in SupportProfile.
      Profile profile = store.getOrCreateProfile(profileName);
      return new SupportProfile(profile);
    } catch (Exception ignored) {
    }
    return null;
  }

  @Override
  public IProfile getProfile(String profileName) {
    try {
      ProfileStoreImpl store = (ProfileStoreImpl) ProfileStoreImpl.getInstance();
      if (!WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
        throw WebViewFeatureInternal.getUnsupportedOperationException();
      }
      Profile getProfile = store.getProfile(profileName);
      // A missing profile is returned as null rather than wrapped, so a non-null result always
      // holds a Profile from the store.
      if (getProfile != null) {
        return new SupportProfile(getProfile);
      }
    } catch (Exception ignored) {
    }
    return null;

  }
}
