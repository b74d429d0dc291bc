package us.zoom.hybrid.profile;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

import unnamed.ii6;
import unnamed.kd3;
import unnamed.qi4;
import unnamed.z30;

/**
 * Implementation of ProfileStore Interface for profiles based on Webkit APIs
 */
final class SupportProfileStore implements ProfileStore {

  /**
   * Every call goes through qi4.b() and the same ii6 check. Any exception is swallowed and turned
   * into a fallback: false, an empty list, or null.
   */
  private SupportProfileStore() {
  }

  public static class InstanceHolder {

    private static final SupportProfileStore INSTANCE = new SupportProfileStore();

    public static SupportProfileStore getInstance() {
      return INSTANCE;
    }
  }

  @Override
  public boolean deleteProfile(String profileName) {
    try {
      qi4 store = qi4.b();
      if (!ii6.c.b()) {
        throw ii6.a();
      }
      return ((ProfileStoreBoundaryInterface) store.p).deleteProfile(profileName);
    } catch (Exception ignored) {
      return false;
    }
  }

  @Override
  public List<String> getAllProfileNames() {
    try {
      qi4 store = qi4.b();
      if (!ii6.c.b()) {
        throw ii6.a();
      }
      return ((ProfileStoreBoundaryInterface) store.p).getAllProfileNames();
    } catch (Exception ignored) {
      // Returns a new empty list, so a failure looks the same as having no profiles.
      return new ArrayList<>();
    }
  }

  @Override
  public IProfile getOrCreateProfile(String profileName) {
    try {
      qi4 store = qi4.b();
      if (!ii6.c.b()) {
        throw ii6.a();
      }
      // The store's handler is wrapped by z30.a as a ProfileBoundaryInterface, then in kd3, then
      // in SupportProfile.
      kd3 profile = new kd3((ProfileBoundaryInterface) z30.a(ProfileBoundaryInterface.class,
          ((ProfileStoreBoundaryInterface) store.p)
              .getOrCreateProfile(profileName)));
      return new SupportProfile(profile);
    } catch (Exception ignored) {
    }
    return null;
  }

  @Override
  public IProfile getProfile(String profileName) {
    try {
      qi4 store = qi4.b();
      if (!ii6.c.b()) {
        throw ii6.a();
      }
      kd3 getProfile = null;
      InvocationHandler profileHandler = ((ProfileStoreBoundaryInterface) store.p)
          .getProfile(profileName);
      // A null handler leads to a null result rather than an exception.
      if (profileHandler != null) {
        getProfile = new kd3((ProfileBoundaryInterface) z30.a(ProfileBoundaryInterface.class,
            profileHandler));
      }
      if (getProfile != null) {
        return new SupportProfile(getProfile);
      }
    } catch (Exception ignored) {
    }
    return null;

  }
}
