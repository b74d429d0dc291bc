package us.zoom.share.base.common;

import us.zoom.share.base.api.ShareApi;

/**
 * Hands out the current ShareApi. Null until ShareBase is initialized and again after release.
 */
public interface ShareApiProvider {
    ShareApi getApi();
}
