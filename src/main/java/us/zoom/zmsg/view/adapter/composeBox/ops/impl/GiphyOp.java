/*
 * Decides whether the type-10 shortcut in the compose box is available, and exposes the messenger
 * instance and navigation context it was built with. checkOptType returns 10 or 0. A different
 * type logs and gives 0, as does a restricted event or Giphy being off globally. For a group
 * session, the messenger must exist and the group found by session id must allow Giphy.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl;

import us.zoom.core.helper.LogHelper;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.adapter.composeBox.ops.ShortcutsContext;
import us.zoom.zmsg.view.adapter.composeBox.ops.ShortcutsControl;

public class GiphyOp implements ShortcutsControl {
    public static final int DEFAULT_SIZE = 8;

    private final MessengerInstance msgApp;
    private final NavContext navigation;

    public GiphyOp(MessengerInstance messengerInstance, NavContext navContext) {
        this.msgApp = messengerInstance;
        this.navigation = navContext;
    }

    @Override
    public int checkOptType(ShortcutsContext event) {
        // Unlike BaseComposeOp there is no force-enabled shortcut here, so isForceEnabled does not
        // bypass the restriction or Giphy checks.
        if (event.getOptType() != 10) {
            LogHelper.log(toString(), "optType[" + event.getOptType() + "] is not matched with " + this);
            return 0;
        } else if (event.isRestricted() || !BuddyAvatarHelper.isGiphyEnabled()) {
            return 0;
        } else {
            // In a group chat the group itself must allow Giphy.
            if (event.isGroup()) {
                ZoomMessenger zoomMessenger = this.msgApp.getZoomMessenger();
                if (zoomMessenger == null) {
                    return 0;
                }
                // A null result, when no group matches the session id, returns 0 just like a group
                // with Giphy off.
                ZoomGroup groupById = zoomMessenger.getGroupById(event.getSessionId());
                if (groupById == null || !groupById.isGiphyEnable()) {
                    return 0;
                }
            }
            // One-to-one sessions reach this point after only the restriction and global checks.
            return 10;
        }
    }

    /**
     * The class is not final, so these getters give subclasses and callers access to the
     * dependencies.
     */
    public final NavContext getNavigation() {
        return this.navigation;
    }

    public final MessengerInstance getMsgApp() {
        return this.msgApp;
    }
}
