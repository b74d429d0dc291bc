// Stand-in for the native phone engine's app shortcut sink (IPhoneAppShortcutEventSinkUI). The engine
// reports changes of the apps' shortcuts that a message's compose box offers, and of their icons, to the
// listeners kept here; without the engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.shortcut;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.interfaces.IListener;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPhoneAppShortcutEventSinkUI extends ISIPBaseListenerUI {
    private static IPhoneAppShortcutEventSinkUI instance;

    public static synchronized IPhoneAppShortcutEventSinkUI getInstance() {
        if (instance == null) {
            instance = new IPhoneAppShortcutEventSinkUI();
        }
        return instance;
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long handle);

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        if (initialized()) {
            long handle = getMNativeHandler();
            setMNativeHandler(0);
            nativeUninitImpl(handle);
        }
    }

    /** The shortcut events the engine reports; each has an empty default. */
    public interface ShortcutEventListener extends IListener {
        default void onShortcutListUpdated(PhoneProtos.PBXZAppShortcutListProto shortcutList) {}

        default void onShortcutIconUpdated(PhoneProtos.PBXZAppShortcutIconProto icon) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class SimpleShortcutEventListener implements ShortcutEventListener {
    }
}
