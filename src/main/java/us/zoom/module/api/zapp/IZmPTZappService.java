package us.zoom.module.api.zapp;

/**
 * The apps module's service in the main process (outside a meeting), looked up through the
 * service bridge.
 */
public interface IZmPTZappService extends IZmZappService {

    /** What opening the apps' launcher page takes (its start arguments). */
    @androidx.annotation.Nullable
    android.os.Bundle getZappOpenLauncherArguments();

    /** The apps launcher page; asTab when the home screen's navigation bar hosts it as a tab. */
    @androidx.annotation.NonNull
    androidx.fragment.app.Fragment getZappFragment(boolean asTab);
}
