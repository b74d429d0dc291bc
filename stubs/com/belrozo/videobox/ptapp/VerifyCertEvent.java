/*
 * Stand-in for the native client engine's certificate-check event (engine data; the engine can't
 * be had): the certificate that failed the check for a host.
 */
package com.belrozo.videobox.ptapp;

public class VerifyCertEvent {

    public ZoomCertItem cert_item_;

    public VerifyCertEvent(ZoomCertItem certItem) {
        this.cert_item_ = certItem;
    }

    public ZoomCertItem getZoomCertItem() {
        return cert_item_;
    }
}
