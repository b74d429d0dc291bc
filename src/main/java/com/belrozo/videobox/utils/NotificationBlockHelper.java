/*
 * Decides from the notification setting manager's block-all settings whether notifications count
 * as blocked; a missing manager or settings array counts as blocked.
 */
package com.belrozo.videobox.utils;

import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;

public class NotificationBlockHelper {
    public static boolean isNotificationBlocked() {
        NotificationSettingMgr mgr = NavigationRouter.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            return true;
        }
        int[] blockAllSettings = mgr.getBlockAllSettings();
        if (blockAllSettings == null) {
            return true;
        }
        // Only the third value is read, so the array needs at least three elements. A value of 2
        // blocks unless the user is active on desktop. Values 0 and 1 block, and any other value
        // means not blocked.
        if (blockAllSettings[2] == 2) {
            return !mgr.isMyselfActiveOnDesktop();
        }
        int setting = blockAllSettings[2];
        return setting == 1 || setting == 0;
    }
}
