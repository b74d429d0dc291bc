// Stand-in for the native phone engine's cloud PBX account (CloudPBX): the signed-in user's PBX
// extension. Without the engine no phone account is signed in, so PhoneServerUtil hands none out.
package us.zoom.zphone.zpbx.server;

public class CloudPBX {
    private final String extensionNumber;
    private final String extensionId;

    public CloudPBX(String extensionNumber, String extensionId) {
        this.extensionNumber = extensionNumber;
        this.extensionId = extensionId;
    }

    public String getExtensionNumber() {
        return extensionNumber;
    }

    public String getExtensionId() {
        return extensionId;
    }
}
