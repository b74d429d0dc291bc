package us.zoom.sdk;

/**
 * A server certificate that failed the check. Answer with trust() or cancel().
 */
public interface SSLCertVerifyHandler {

    String getCertIssuedTo();

    String getCertIssuedBy();

    String getCertSerialNum();

    String getCertFingerprint();

    void trust();

    void cancel();
}
