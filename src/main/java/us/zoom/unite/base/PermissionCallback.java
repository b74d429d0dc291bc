package us.zoom.unite.base;

import java.util.Map;

/**
 * Receives the outcome of a permission check or request made for a web page.
 */
public interface PermissionCallback {
    /**
     * @param result 0 when the request was handled, otherwise an error code
     * @param permissions each asked permission mapped to its grant result
     */
    void onResult(int result, Map<String, Integer> permissions);
}
