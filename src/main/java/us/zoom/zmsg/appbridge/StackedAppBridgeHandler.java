/*
 * Base for the generic bridge handler that serves a stack of fragments: each bind pushes, each
 * unbind pops, and the top fragment is the current one for fragment-manager lookups.
 * AppBridgeCenter keeps one such handler as the fallback for actions with no specific handler.
 */
package us.zoom.zmsg.appbridge;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import java.util.Stack;

import us.zoom.module.api.bridge.BridgeActionResult;
import us.zoom.module.api.bridge.interfaces.AppFragmentBridge;

public abstract class StackedAppBridgeHandler implements AppFragmentBridge {
    public static final int $stable = 8;

    private final Stack<Fragment> mFragmentStack = new Stack<>();

    public void bindAppFragment(Fragment fragment) {
         this.mFragmentStack.push(fragment);
    }

    public final Fragment getCurrentFragment() {
        return this.mFragmentStack.isEmpty() ? null : this.mFragmentStack.peek();
    }

    public final FragmentManager getFragmentManager() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment == null)
            return null;
        FragmentActivity fragmentActivity = currentFragment.getActivity();
        // Uses the top fragment's activity manager, or its parent fragment manager when it has no
        // activity.
        return (fragmentActivity != null) ? fragmentActivity.getSupportFragmentManager() : currentFragment.getParentFragmentManager();
    }

    public final void notifyAppBridgeEvent(BridgeActionResult event) {
         AppBridgeCenter.getInstance().notifyEvent(event);
    }

    public void unBindAppFragment() {
         // pop on an empty Stack throws EmptyStackException, so each unbind must match an earlier
         // bind; it removes the top fragment, not a chosen one.
         this.mFragmentStack.pop();
    }
}
