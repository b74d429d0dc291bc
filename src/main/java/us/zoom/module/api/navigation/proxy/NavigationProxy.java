package us.zoom.module.api.navigation.proxy;

import androidx.annotation.NonNull;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.navigation.IUiNavigationService;
import us.zoom.module.data.model.NavigationRequest;

/** Opens the page under a path through the navigation service the service bridge hands out. */
public final class NavigationProxy {

    private static final String TAG = "NavigationProxy";

    private NavigationProxy() {
    }

    public static void navigate(@NonNull String path, @NonNull NavigationRequest request) {
        IUiNavigationService service = ServiceBridge.getInstance().getService(IUiNavigationService.class);
        if (service == null) {
            LogHelper.e(TAG, "no navigation service for %s", path);
            return;
        }
        service.navigate(path, request);
    }
}
