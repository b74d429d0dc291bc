package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * Sends a route action to the panel that listens on a fragment result key (the tablet chats panel
 * listens on "tablet_chats_fragment_route").
 */
public final class RouteHelper {

    private RouteHelper() {
    }

    /** Posts a result under requestKey that holds value under key (for example "route_action" = "fragment_route_close"). */
    public static void sendRouteAction(@NonNull FragmentManager fragmentManager, @NonNull String key,
            @NonNull String value, @NonNull String requestKey) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        fragmentManager.setFragmentResult(requestKey, bundle);
    }
}
