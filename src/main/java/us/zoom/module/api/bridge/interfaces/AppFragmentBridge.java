/*
 * Contract for a bridge that lists the route names it handles, answers a route plus optional data
 * with a nullable result, and is bound to and unbound from a fragment.
 */
package us.zoom.module.api.bridge.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.module.api.bridge.BridgeActionResult;

public interface AppFragmentBridge {
    @NonNull
    List<String> getActions();

    @Nullable
    BridgeActionResult onAction(@NonNull String route, @Nullable String data);

    void bindAppFragment(@NonNull Fragment fragment);

    void unBindAppFragment();

}
