package us.zoom.hybrid.profile;

import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

import unnamed.ii6;
import unnamed.kd3;
import unnamed.ki6;
import unnamed.z30;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.compat.CompatFlags;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/**
 * Sends each operation to the multi-profile store when MULTI_PROFILE is supported, and otherwise
 * to the single default profile.
 */
public final class ProfileCompat implements ProfileStore {

  private static final String TAG = "WebProfileCompat";

  /**
   * Retrieve an IProfile instance associated with the view.
   *
   * @param view Web ZmSafeWebView instance
   * @return the instance of IProfile
   */
  public IProfile getProfileForView(ZmSafeWebView view) {
    if (CompatFlags.isFeatureSupported("MULTI_PROFILE")) {
      try {
        // Only UnsupportedOperationException falls back to the default profile. Other exceptions
        // from this block propagate.
        if (!ii6.c.b()) {
          throw ii6.a();
        }
        kd3 profile = new kd3((ProfileBoundaryInterface) z30.a(ProfileBoundaryInterface.class,
            ki6.a.e(view).getProfile()));
        return new SupportProfile(profile);
      } catch (UnsupportedOperationException e) {
        LogHelper.error(TAG, e.getMessage());
      }
    }

    return DefaultProfile.InstanceHolder.getInstance();
  }

  public void setViewProfile(ZmSafeWebView view, String profileName) {
    // Without MULTI_PROFILE support, or on UnsupportedOperationException, nothing changes and the
    // error is only logged.
    if (CompatFlags.isFeatureSupported("MULTI_PROFILE")) {
      try {
        if (!ii6.c.b()) {
          throw ii6.a();
        }
        ki6.a.e(view).setProfile(profileName);
      } catch (UnsupportedOperationException e) {
        LogHelper.error(TAG, e.getMessage());
      }
    }
  }

  @Override
  public boolean deleteProfile(String profileName) {
    if (CompatFlags.isFeatureSupported("MULTI_PROFILE")) {
      try {
        // SupportProfileStore catches its own exceptions, so its false result is returned as is
        // and is not retried on the default store.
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
    if (CompatFlags.isFeatureSupported("MULTI_PROFILE")) {
      try {
        // A failure there gives an empty list, not the default profile name.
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
    if (CompatFlags.isFeatureSupported("MULTI_PROFILE")) {
      try {
        // A null from the multi-profile store falls back to the default profile, so this method
        // never returns null.
        profile = SupportProfileStore.InstanceHolder.getInstance()
            .getOrCreateProfile(profileName);
      } catch (UnsupportedOperationException e) {
        LogHelper.error(TAG, e.getMessage());
      }
    }

    if (profile == null) {
      profile = DefaultProfileStore.InstanceHolder.getInstance()
          .getOrCreateProfile(profileName);
    }

    return profile;
  }

  @Override
  public IProfile getProfile(String profileName) {
    if (CompatFlags.isFeatureSupported("MULTI_PROFILE")) {
      try {
        // Unlike getOrCreateProfile, a null result here is passed back with no fallback.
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
