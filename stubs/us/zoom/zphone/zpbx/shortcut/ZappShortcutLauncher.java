// Stand-in for the native apps engine's shortcut launcher: it would open the shortcut's app in the phone
// app's panel with the shortcut's action. The phone app's stand-in (ZmPhoneApp) is off, so no app opens;
// the launch goes to the log.
package us.zoom.zphone.zpbx.shortcut;

import android.app.Activity;

import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;

public class ZappShortcutLauncher {
    private final ZappShortcutInfo shortcut;

    public ZappShortcutLauncher(ZappShortcutInfo shortcut) {
        this.shortcut = shortcut;
    }

    /** Opens the shortcut's app over the activity; returns whether an app opened (none: the phone app is off). */
    public boolean launch(@Nullable Activity activity) {
        LogHelper.info("ZappShortcutLauncher", "launch => phone app off, appId:%s action:%s session:%s source:%s",
                shortcut.getZoomAppId(), shortcut.getActionId(), shortcut.getSessionId(), shortcut.getSource());
        return false;
    }
}
