/*
 * Immutable pairing of a view ID with the ActionHandler it triggers, with value equality so that
 * lists of actions can be compared. copy fills in unchanged fields from an existing instance and
 * then hands off to copyWith, which always builds a new object.
 */
package us.zoom.zapp.customview.titlebar.action;

import java.util.Objects;

public final class TitleBarAction {

    public static final int DEFAULT_VIEW_ID = 0;

    private final int viewId;
    private final ActionHandler action;

    public TitleBarAction(int viewId, ActionHandler action) {
        this.viewId = viewId;
        this.action = action;
    }

    /**
     * Each set bit in flags keeps one field of the source: bit 1 the view ID and bit 2 the
     * handler. For example, flags = 3 ignores both arguments and yields a copy equal to the
     * source, while flags = 0 uses both arguments as given.
     */
    public static TitleBarAction copy(TitleBarAction titleBarAction, int viewId, ActionHandler action, int flags, Object obj) {

        if ((flags & 1) != 0) {
            viewId = titleBarAction.viewId;
        }

        if ((flags & 2) != 0) {
            action = titleBarAction.action;
        }

        return titleBarAction.copyWith(viewId, action);
    }

    public final ActionHandler getAction() {
        return this.action;
    }

    public final ActionHandler getActionInstance() {
        return this.action;
    }

    public final int getId() {
        return this.viewId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        TitleBarAction action = (object instanceof TitleBarAction) ? (TitleBarAction) object : null;
        if (action == null) {
            return false;
        }

        if (!Integer.valueOf(this.viewId).equals(action.viewId)) {
            return false;
        }

        return this.action.equals(action.action);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal actions get equal hashes.
        return Objects.hash(new Object[]{Integer.valueOf(this.viewId), this.action});
    }

    @Override
    public String toString() {
        return "viewId:" + this.viewId + ", action:" + this.action + '.';
    }

    public final TitleBarAction copyWith(int viewId, ActionHandler action) {
        return new TitleBarAction(viewId, action);
    }

    public final int getViewId() {
        return this.viewId;
    }
}
