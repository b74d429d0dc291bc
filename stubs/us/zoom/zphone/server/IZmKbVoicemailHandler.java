// Stand-in for the native engine's voicemail encryption sink (IZmKbVoicemailHandler). The engine
// answers can-decrypt requests and reports device approvals to the listeners kept here; without
// the engine the sink gets a local handle, keeps its listeners and reports nothing.
package us.zoom.zphone.server;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.core.interfaces.IListener;

public class IZmKbVoicemailHandler extends ISIPBaseListenerUI {
    private static IZmKbVoicemailHandler instance;

    public static synchronized IZmKbVoicemailHandler getInstance() {
        if (instance == null) {
            instance = new IZmKbVoicemailHandler();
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

    /** The voicemail encryption events the engine reports; each has an empty default. */
    public interface Listener extends IListener {
        /** The answer to the can-decrypt request with this id. */
        default void onCanDecrypt(String requestId, PTAppProtos.ZmKbCanDecryptResponseErrorOrResultProto response) {}

        /** Another device of the account answered this device's approval request. */
        default void onDeviceApprovalResult(String appVersion, String appPlatform, String deviceId,
                String deviceDisplayName, boolean approved, String deviceDescription) {}

        /** This device was approved to read the account's encrypted items. */
        default void onDeviceApproved(PTAppProtos.ZmKbDeviceApprovedInfoProto approval) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class SimpleListener implements Listener {
    }
}
