// Stand-in for the native engine's voicemail encryption API (IZmKbVoicemailCryptoAPI). The engine
// checks whether this device can decrypt encrypted voicemails and call records and answers on the
// registered handler. Without the engine encryption is off: no request is sent and no answer comes;
// the handler the code registers is kept until unregistered.
package us.zoom.zphone.server;

import java.util.List;

public class IZmKbVoicemailCryptoAPI {
    private IZmKbVoicemailHandler handler;

    /** Voicemail encryption is on for the account. */
    public boolean isEnabled() {
        return false;
    }

    public void registerHandler(IZmKbVoicemailHandler handler) {
        this.handler = handler;
    }

    public void unregisterHandler(IZmKbVoicemailHandler handler) {
        if (this.handler == handler) {
            this.handler = null;
        }
    }

    /**
     * Asks whether the base64 encrypted items can be decrypted here; the answer comes to the
     * handler's onCanDecrypt with the request id. False: nothing was sent.
     */
    public boolean canDecrypt(String requestId, List<String> base64Items) {
        return false;
    }
}
