/*
 * Carries six values for a transfer request in public mutable fields that callers read and write
 * directly, with no validation or defaults.
 */
package us.zoom.internal.jni.bean;

public class TransferLcpParams {
    public String deviceId;
    public boolean isCompanion;
    public String lcp;
    public String resourceId;
    public String token;
    public String userId;

    /**
     * Leaves every string null and isCompanion false.
     */
    public TransferLcpParams() {
    }

    public TransferLcpParams(String userId, String resourceId, String lcp, boolean isCompanion, String token, String deviceId) {
        this.userId = userId;
        this.resourceId = resourceId;
        this.lcp = lcp;
        this.isCompanion = isCompanion;
        this.token = token;
        this.deviceId = deviceId;
    }
}
