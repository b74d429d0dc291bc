package us.zoom.common.setting.audio;

/**
 * The personalized-audio profile the native layer reports: the profile type (1, 2 or 4) and whether
 * a policy makes it mandatory, so the user can't change it.
 */
public class AudioProfileResult {
    private final int profile;
    private final boolean is_mandatory;

    public AudioProfileResult(int profile, boolean is_mandatory) {
        this.profile = profile;
        this.is_mandatory = is_mandatory;
    }

    public int getProfile() {
        return profile;
    }

    public boolean isIs_mandatory() {
        return is_mandatory;
    }
}
