/*
 * Carries six string values as a mutable bean. They are set positionally through the six-argument
 * constructor, or one by one through setters after the no-argument constructor, and read back
 * unchanged through the getters.
 */
package us.zoom.sdk;

public class ZoomSDKOfflineNotifyParam {

    private String auth;
    private String dToken;
    private String domain;
    private String p256dh;
    private String spsn;
    private String type;

    /**
     * Arguments arrive in the order dToken, type, auth, p256dh, spsn, domain, which differs from
     * the field order. Since all six are String, a swapped argument still compiles, so callers
     * must follow this order.
     */
    public ZoomSDKOfflineNotifyParam(String dToken, String type, String auth, String p256dh, String spsn, String domain) {
        this.dToken = dToken;
        this.type = type;
        this.auth = auth;
        this.p256dh = p256dh;
        this.spsn = spsn;
        this.domain = domain;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String str) {
        this.type = str;
    }

    public String getAuth() {
        return this.auth;
    }

    public void setAuth(String str) {
        this.auth = str;
    }

    public String getP256dh() {
        return this.p256dh;
    }

    public void setP256dh(String str) {
        this.p256dh = str;
    }

    public String getSpsn() {
        return this.spsn;
    }

    public void setSpsn(String str) {
        this.spsn = str;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String str) {
        this.domain = str;
    }

    public String getDToken() {
        return this.dToken;
    }

    public void setDToken(String str) {
        this.dToken = str;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public ZoomSDKOfflineNotifyParam() {
    }
}
