/*
 * Stand-in for the native client engine's certificate item (engine data; the engine can't be had).
 */
package com.belrozo.videobox.ptapp;

import java.util.Objects;

public class ZoomCertItem {

    public String host_name_;
    public String issuer_;
    public String serial_number_;
    public String fingerprint_;

    /** The same certificate, whichever host it was presented for. */
    public boolean equalsIgnoreHostName(ZoomCertItem other) {
        return other != null
            && Objects.equals(issuer_, other.issuer_)
            && Objects.equals(serial_number_, other.serial_number_)
            && Objects.equals(fingerprint_, other.fingerprint_);
    }
}
