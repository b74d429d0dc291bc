/*
 * Forwards a permission result to one of two static dispatch methods on
 * UniteBaseLogic.UniteFragmentWrapper. The method is picked by a mode byte fixed at construction,
 * and the wrapped callback, code and map are handed over as they are.
 */
package us.zoom.unite.logic;

import java.util.Map;

import us.zoom.unite.base.PermissionCallback;

public final class ByteDispatchCallback implements PermissionCallback {
    public final byte mode;
    public final PermissionCallback source;

    public ByteDispatchCallback(PermissionCallback permissionCallback, byte b) {
        this.mode = b;
        this.source = permissionCallback;
    }

    @Override // us.zoom.unite.base.PermissionCallback
    public final void onResult(int j, Map<String, Integer> map) {
        byte b = this.mode;
        PermissionCallback permissionCallback = this.source;
        // Mode 0 goes to dispatchCallback; every other value, not only 1, goes to
        // dispatchCallbackWithResult.
        switch (b) {
            case 0:
                UniteBaseLogic.UniteFragmentWrapper.dispatchCallback(permissionCallback, j, map);
                return;
            default:
                UniteBaseLogic.UniteFragmentWrapper.dispatchCallbackWithResult(permissionCallback, j, map);
                return;
        }
    }
}
