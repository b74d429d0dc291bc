/*
 * One click listener for the right side of a detail navigation bar. A mode byte fixed at
 * construction decides whether the stored value is a right item or a button, and it is handed,
 * with the handler and the clicked view, to the matching static method.
 */
package us.zoom.unite.navigation;

import android.view.View;

import us.zoom.prism.button.ZMPrismButton;

public final class DetailRightClickListener implements View.OnClickListener {
    public final byte mode;
    public final DefaultDetailNavigationConfigHandler handler;
    public final Object value;

    public DetailRightClickListener(DefaultDetailNavigationConfigHandler defaultDetailNavigationConfigHandler, Object obj, byte b) {
        this.mode = b;
        this.handler = defaultDetailNavigationConfigHandler;
        this.value = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.mode;
        Object obj = this.value;
        DefaultDetailNavigationConfigHandler defaultDetailNavigationConfigHandler = this.handler;
        // Mode 0 casts the value to NavBarRightItem; every other mode casts it to ZMPrismButton,
        // so a mismatched mode and value throw ClassCastException on click.
        switch (b) {
            case 0:
                NavigationItems.NavBarRightItem it = (NavigationItems.NavBarRightItem) obj;
                DefaultDetailNavigationConfigHandler$onSetRight$1.onRightItemClick(defaultDetailNavigationConfigHandler, it, view);
                return;
            default:
                ZMPrismButton zMPrismButton = (ZMPrismButton) obj;
                DefaultDetailNavigationConfigHandler$onSetRight$1.onRightButtonClick(defaultDetailNavigationConfigHandler, zMPrismButton, view);
                return;
        }
    }
}
