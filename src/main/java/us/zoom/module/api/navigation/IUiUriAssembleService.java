package us.zoom.module.api.navigation;

import android.net.Uri;

import androidx.annotation.Keep;

import us.zoom.bridge.template.BridgeTemplate;

/**
 * Service that builds the Uri of a UI route from the route's path.
 */
@Keep
public interface IUiUriAssembleService extends BridgeTemplate {

    Uri build(String path);
}
