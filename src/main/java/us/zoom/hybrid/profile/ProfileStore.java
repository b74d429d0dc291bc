package us.zoom.hybrid.profile;

import java.util.List;

/**
 * Finds, creates and deletes web profiles by name.
 */
public interface ProfileStore {

  boolean deleteProfile(String profileName);

  List<String> getAllProfileNames();

  IProfile getOrCreateProfile(String profileName);

  IProfile getProfile(String profileName);
}
