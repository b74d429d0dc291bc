// Stand-in for the native phone engine's call control sink (ISIPCallControlSinkUI). The engine
// reports the commands that other apps send to control the user's calls (dial, hang up, merge,
// transfer, ...) to the listeners kept here; without the engine the sink gets a local handle and
// keeps its listeners, and a command reaches them only when one is reported through
// onCallControlCommand.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.interfaces.IListener;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class ISIPCallControlSinkUI extends ISIPBaseListenerUI {
    private static ISIPCallControlSinkUI instance;

    public static synchronized ISIPCallControlSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPCallControlSinkUI();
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

    /** The engine hands on an app's call control command to the listeners. */
    public void onCallControlCommand(PhoneProtos.CmmPbxDirectCallControlProto command) {
        for (Object listener : getMListenerList().getAll()) {
            if (listener instanceof Listener) {
                ((Listener) listener).onCallControlCommand(command);
            }
        }
    }

    public interface Listener extends IListener {
        default void onCallControlCommand(PhoneProtos.CmmPbxDirectCallControlProto command) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class SimpleListener implements Listener {
    }
}
