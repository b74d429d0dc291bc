/*
 * Wraps one navigation item's data and adds mutable state of its own: the current TabIdentifier, a
 * forced-visible flag and the navigation context it belongs to. Label, name, panel, tab, page
 * content, enabled function and unique id all delegate to the wrapped data. refresh works out
 * visibility through shouldShow and records the result in the user session. It stores the result
 * when no preference is stored yet or when the stored value differs, and logs the change. On every
 * call it then tells the context's supervisor whether the item is enabled.
 */
package us.zoom.android.navigation;

import android.view.View;

import kotlin.jvm.functions.Function0;


public final class ZmNavigationItem implements ZmNavigationItemSpec {
    public static final int STABLE = 8;
    private final ZmNavigationItemData data;
    private TabIdentifier itemState;
    private final Function0 isEnabledProvider;
    private ZmNavigationContext navigationContext;
    /**
     * Session store used by shouldShow and refresh for login status and per-id enabled
     * preferences.
     */
    private final NavigationUserSession presenceStore;
    private boolean forcedVisible;

    public ZmNavigationItem(Function0 function0, ZmNavigationItemData zmNavigationItemData, ZmNavigationContext zmNavigationContext) {
        this.isEnabledProvider = function0;
        this.data = zmNavigationItemData;
        this.navigationContext = zmNavigationContext;
        // Taken from the context passed at construction. setNavigationContext does not replace it.
        this.presenceStore = zmNavigationContext.getTabReorderer();
        // State starts as the data's state and afterwards changes only through setState.
        this.itemState = zmNavigationItemData.getState();
    }

    @Override
    public void setCustomBottomView(View view, boolean visible) {
        // Goes through whichever context is current, so the call follows setNavigationContext.
        this.navigationContext.getSupervisor().setBottomView(view, visible);
    }

    public final ZmNavigationContext getNavigationContext() {
        return this.navigationContext;
    }

    public final boolean isForcedVisible() {
        return this.forcedVisible;
    }

    @Override
    public NavigationPageView getPanel() {
        return this.data.getPanel();
    }

    @Override
    public String getLabel() {
        return this.data.getLabel();
    }

    // Logged-in users follow the item's enabled flag; otherwise the session setting decides.
    public final boolean shouldShow() {
        NavigationUserSession navigationUserSession = this.presenceStore;
        // The enabled flag is the data's Function0, invoked and cast to Boolean on each call. For
        // example, when logged in with that function returning false, the result is false even if
        // the session enables the id. When logged out, only the session's per-id setting counts.
        return (navigationUserSession.isLogged() && ((Boolean) this.data.isEnabled().invoke()).booleanValue()) || (!this.presenceStore.isLogged() && this.presenceStore.isItemEnabledInSession(getUniqueId()));
    }

    @Override
    public int getName() {
        return this.data.getName();
    }

    @Override
    public void refresh() {
        // Writes to the session only when no preference exists yet or when the stored user value
        // differs from shouldShow. For example, with a stored true and a computed false, it logs
        // "<id> status is from true to false" and stores false.
        boolean hasItemEnabledPref = this.presenceStore.hasItemEnabledPref(getUniqueId());
        boolean isItemEnabledInUser = this.presenceStore.isItemEnabledInUser(getUniqueId());
        boolean shouldShow = shouldShow();
        if (!hasItemEnabledPref || isItemEnabledInUser != shouldShow) {
            NavigationLogger navigationLogger = NavigationLogger.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append(getUniqueId());
            sb.append(" status is from ");
            sb.append(isItemEnabledInUser);
            sb.append(" to ");
            sb.append(shouldShow);
            NavigationLogger.logInfo(sb.toString());
            this.presenceStore.setItemEnabled(getUniqueId(), shouldShow);
        }
        // Runs whether or not anything changed, so the supervisor receives the current value on
        // every refresh.
        this.navigationContext.getSupervisor().setItemEnabled(this, shouldShow);
    }

    @Override
    public TabIdentifier getState() {
        return this.itemState;
    }

    @Override
    public Function0<Boolean> isEnabled() {
        return this.data.isEnabled();
    }

    @Override
    public TabPage getPageContent() {
        return this.data.getPageContent();
    }

    @Override
    public NavigationItem2 getTab() {
        return this.data.getTab();
    }

    @Override
    public String toString() {
        // Combines the unique id with the current state's display string.
        return "ZmNavigationItem(" + getUniqueId() + ") " + getState().toDisplayString();
    }

    /**
     * Replaces the context used by setCustomBottomView and refresh. presenceStore keeps the
     * session taken from the constructor's context.
     */
    public final void setNavigationContext(ZmNavigationContext zmNavigationContext) {
        this.navigationContext = zmNavigationContext;
    }

    @Override
    public String getUniqueId() {
        return this.data.getUniqueId();
    }

    public final void setForcedVisible(boolean forcedVisible) {
        this.forcedVisible = forcedVisible;
    }

    @Override
    public void setState(TabIdentifier identifier) {
        this.itemState = identifier;
    }
}
