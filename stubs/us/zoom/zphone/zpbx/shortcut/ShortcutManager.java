// Stand-in for the native phone engine's app shortcut manager: the shortcuts of the account's apps that a
// message's compose box offers. The apps engine's stand-in has no app enabled, so the account has no
// shortcut; the manager hands its listeners to the engine's shortcut sink.
package us.zoom.zphone.zpbx.shortcut;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class ShortcutManager {
    private static ShortcutManager instance;

    public static synchronized ShortcutManager getInstance() {
        if (instance == null) {
            instance = new ShortcutManager();
        }
        return instance;
    }

    /** The account's app shortcuts for the compose box: none without an enabled app. */
    public PhoneProtos.PBXZAppShortcutListProto getShortcutList() {
        return PhoneProtos.PBXZAppShortcutListProto.getDefaultInstance();
    }

    public void addListener(@Nullable IPhoneAppShortcutEventSinkUI.ShortcutEventListener listener) {
        IPhoneAppShortcutEventSinkUI.getInstance().addListener(listener);
    }

    public void removeListener(@Nullable IPhoneAppShortcutEventSinkUI.ShortcutEventListener listener) {
        IPhoneAppShortcutEventSinkUI.getInstance().removeListener(listener);
    }
}
