/*
 * Mutable pair of strings, dToken and dName, with plain accessors and no checks.
 */
package us.zoom.internal.jni.bean;

public class UnregisterMSDKParam {
    private String dName;
    private String dToken;

    /**
     * The token comes first here, the reverse of the getter order.
     */
    public UnregisterMSDKParam(String dToken, String dName) {
        this.dToken = dToken;
        this.dName = dName;
    }

    public String getDName() {
        return this.dName;
    }

    public String getDToken() {
        return this.dToken;
    }

    public void setDName(String dName) {
        this.dName = dName;
    }

    public void setDToken(String dToken) {
        this.dToken = dToken;
    }

    /**
     * Leaves both fields null until the setters fill them.
     */
    public UnregisterMSDKParam() {
    }
}
