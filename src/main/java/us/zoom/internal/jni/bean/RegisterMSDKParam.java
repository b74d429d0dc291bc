/*
 * Holds eight string values for a registration request in a mutable bean. Each field has a plain
 * getter and setter. No method checks, copies or transforms a value, so any null or empty string a
 * caller stores is handed on unchanged.
 */
package us.zoom.internal.jni.bean;

public class RegisterMSDKParam {
    private String auth;
    private String dName;
    private String dToken;
    private String dType;
    private String domain;
    private String p256dh;
    private String snsType;
    private String spsn;

    /**
     * Arguments arrive in the order dToken, dType, dName, snsType, auth, p256dh, spsn, domain,
     * which differs from the field order, so callers must match this order by position; swapping
     * two adjacent strings compiles without any error.
     */
    public RegisterMSDKParam(String dToken, String dType, String dName, String snsType, String auth, String p256dh, String spsn, String domain) {
        this.dToken = dToken;
        this.dType = dType;
        this.dName = dName;
        this.snsType = snsType;
        this.auth = auth;
        this.p256dh = p256dh;
        this.spsn = spsn;
        this.domain = domain;
    }

    public String getAuth() {
        return this.auth;
    }

    public String getDName() {
        return this.dName;
    }

    public String getDToken() {
        return this.dToken;
    }

    public String getDType() {
        return this.dType;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getP256dh() {
        return this.p256dh;
    }

    public String getSnsType() {
        return this.snsType;
    }

    public String getSpsn() {
        return this.spsn;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setDName(String dName) {
        this.dName = dName;
    }

    public void setDToken(String dToken) {
        this.dToken = dToken;
    }

    public void setDType(String dType) {
        this.dType = dType;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setP256dh(String p256dh) {
        this.p256dh = p256dh;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }

    public void setSpsn(String spsn) {
        this.spsn = spsn;
    }

    /**
     * The no-argument constructor leaves all eight fields null until the setters fill them.
     */
    public RegisterMSDKParam() {
    }
}
