/*
 * Shortcut control that checks nothing and returns the event's type code unchanged, so it gives 0
 * only when the event's type is 0.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl;

import us.zoom.zmsg.view.adapter.composeBox.ops.ShortcutsContext;
import us.zoom.zmsg.view.adapter.composeBox.ops.ShortcutsControl;

public final class PassThroughOp implements ShortcutsControl {
    public static final int NONE = 0;

    @Override
    public int checkOptType(ShortcutsContext event) {
        return event.getOptType();
    }
}
