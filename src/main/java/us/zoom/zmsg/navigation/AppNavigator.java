package us.zoom.zmsg.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.zapp.helper.ZappLaunchHelper;

/**
 * Opens the apps that chat messages offer, in their own app page.
 */
public class AppNavigator {

    public static final AppNavigator INSTANCE = new AppNavigator();

    /** Opens the app over fragment's activity, at launchParam's page (null: its home page); nothing when detached. */
    public void openApp(@NonNull Fragment fragment, @NonNull String appId, @Nullable String launchParam) {
        if (fragment.getActivity() != null) {
            ZappLaunchHelper.openApp(fragment.getActivity(), appId, launchParam);
        }
    }
}
