package us.zoom.module.api.navigation;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Keep;

import us.zoom.bridge.template.BridgeTemplate;

/**
 * Service that replaces a navigation target before the route is followed: the path to go to and
 * the arguments read from a deep link's Uri. An implementation may hand both to a delegate.
 */
@Keep
public interface NavigationReplaceService extends BridgeTemplate {

    /** The arguments for the page of host, read from uri. */
    Bundle forArgument(String host, Uri uri);

    /** The path to navigate to instead of path. */
    String forPath(String path);

    void setDelegate(NavigationReplaceService delegate);
}
