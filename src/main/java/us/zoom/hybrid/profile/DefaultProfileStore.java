/*
 * Serves the single DefaultProfile for every name and ignores profileName in each method, so
 * profiles can be neither created nor deleted.
 */
package us.zoom.hybrid.profile;

import java.util.Arrays;
import java.util.List;

/**
 * A ProfileStore that only returns the default profile
 */
final class DefaultProfileStore implements ProfileStore {

  private final IProfile defaultProfile;

  private DefaultProfileStore() {
    this.defaultProfile = DefaultProfile.InstanceHolder.getInstance();
  }

  public static class InstanceHolder {

    private static final DefaultProfileStore INSTANCE = new DefaultProfileStore();

    public static DefaultProfileStore getInstance() {
      return INSTANCE;
    }
  }

  @Override
  public boolean deleteProfile(String profileName) {
    return false;
  }

  @Override
  public List<String> getAllProfileNames() {
    // Arrays.asList gives a fixed-size one-element list, so callers cannot add or remove names.
    return Arrays.asList(defaultProfile.getName());
  }

  @Override
  public IProfile getOrCreateProfile(String profileName) {
    return defaultProfile;
  }

  @Override
  public IProfile getProfile(String profileName) {
    return defaultProfile;
  }
}
