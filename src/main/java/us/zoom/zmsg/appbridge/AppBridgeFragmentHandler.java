/*
 * Base for bridge handlers tied to one app fragment: it holds that fragment, resolves a fragment
 * manager from it, and mirrors bind and unbind to the generic bridge action service when the
 * service bridge provides one. Results go out through the shared AppBridgeCenter, which maps each
 * action this handler lists to it.
 */
package us.zoom.zmsg.appbridge;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.bridge.BridgeActionResult;
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService;
import us.zoom.module.api.bridge.interfaces.AppFragmentBridge;

public abstract class AppBridgeFragmentHandler implements AppFragmentBridge {
    public static final int $stable = 8;

    private Fragment appFragment;

    public void bindAppFragment(Fragment appFragment) {
        this.appFragment = appFragment;
        // The generic service, when present, is bound to the same fragment; with no service, only
        // this handler holds it.
        AppFragmentBridge appFragmentBridge = (IGenericAppBridgeActionService) ServiceBridge.getInstance().getService(IGenericAppBridgeActionService.class);
        if (appFragmentBridge != null)
            appFragmentBridge.bindAppFragment(appFragment);
    }

    public final Fragment getAppFragment() {
        return this.appFragment;
    }

    public final FragmentManager getFragmentManager() {
        Fragment fragment = this.appFragment;
        if (fragment == null)
            return null;
        FragmentActivity fragmentActivity = fragment.getActivity();
        // Prefers the hosting activity's support fragment manager; a fragment with no activity
        // falls back to its parent fragment manager. Null when no fragment is bound.
        return (fragmentActivity != null) ? fragmentActivity.getSupportFragmentManager() : fragment.getParentFragmentManager();
    }

    public final void notifyAppBridgeEvent(BridgeActionResult event) {
        AppBridgeCenter.getInstance().notifyEvent(event);
    }

    public final void setAppFragment(Fragment appFragment) {
        // Unlike bindAppFragment, this only replaces the field and leaves the generic service as
        // it is.
        this.appFragment = appFragment;
    }

    public void unBindAppFragment() {
        // Cleared before the generic service is unbound, so getFragmentManager returns null from
        // here on.
        this.appFragment = null;
        AppFragmentBridge appFragmentBridge = (IGenericAppBridgeActionService) ServiceBridge.getInstance().getService(IGenericAppBridgeActionService.class);
        if (appFragmentBridge != null)
            appFragmentBridge.unBindAppFragment();
    }
}
