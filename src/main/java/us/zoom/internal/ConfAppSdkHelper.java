package us.zoom.internal;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * The SDK's side of a meeting's conference app: once it is made, the application counts its
 * conference as running and tells its conference listeners, as the meeting screen does when it
 * comes up (the app's own meeting UI may never show that screen). AppCleanup marks it stopped when
 * the conference app goes.
 */
public final class ConfAppSdkHelper {
    private static final ConfAppSdkHelper INSTANCE = new ConfAppSdkHelper();

    private ConfAppSdkHelper() {
    }

    public static ConfAppSdkHelper getInstance() {
        return INSTANCE;
    }

    public void onConfAppCreate() {
        VideoBoxApplication.getNonNullSelfInstance().startConfService();
    }
}
