package us.zoom.internal.impl;

import com.belrozo.videobox.ptapp.VerifyCertEvent;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.sdk.SSLCertVerifyHandler;

/**
 * Carries a certificate that failed the check to the app, and its decision back to the native
 * app. A trusted certificate is accepted for later connections too.
 */
public class VerifyCertInfo implements SSLCertVerifyHandler {
    private final VerifyCertEvent certEvent;

    public VerifyCertInfo(VerifyCertEvent certEvent) {
        this.certEvent = certEvent;
    }

    @Override
    public String getCertIssuedTo() {
        return certEvent.cert_item_.host_name_;
    }

    @Override
    public String getCertIssuedBy() {
        return certEvent.cert_item_.issuer_;
    }

    @Override
    public String getCertSerialNum() {
        return certEvent.cert_item_.serial_number_;
    }

    @Override
    public String getCertFingerprint() {
        return certEvent.cert_item_.fingerprint_;
    }

    @Override
    public void trust() {
        ZmPTApp.getInstance().getCommonApp().VTLSConfirmAcceptCertItem(certEvent, true, true);
    }

    @Override
    public void cancel() {
        ZmPTApp.getInstance().getCommonApp().VTLSConfirmAcceptCertItem(certEvent, false, false);
    }
}
