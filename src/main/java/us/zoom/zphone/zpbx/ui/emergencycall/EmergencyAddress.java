/*
 * Holds one emergency address as mutable strings plus two integer type codes. It is filled from
 * either of two phone protocol messages and can then be changed through setters. The
 * nomadic-location constructor fills the network, GPS and number fields, and reads the structured
 * parts from a nested detail object. The emergency-address constructor fills the status text and
 * the flat address parts only. Fields a constructor does not assign keep their defaults, null for
 * strings and -1 for the two type codes, and a null message leaves every field at those defaults.
 */
package us.zoom.zphone.zpbx.ui.emergencycall;

import com.belrozo.videobox.ptapp.PhoneProtos;

public final class EmergencyAddress {
    public static final int VERSION = 8;
    private String addrId;
    private String addr;
    private String gpsLatitude;
    private String gpsLongitude;
    private String ip;
    private String privateIp;
    private String emergencyNumber;
    private String bssid;
    private String country;
    private String state;
    private String city;
    private String addressLine1;
    private String addressLine2;
    private String zipCode;
    /**
     * -1 is the value left when no message sets these codes: after a null location, and in every
     * case after the emergency-address constructor, which never assigns them.
     */
    private int addrFromType = -1;
    private int addrType = -1;
    /**
     * Set only by the emergency-address constructor or setStatusInfo; the nomadic-location
     * constructor leaves it null.
     */
    private String statusInfo;

    /**
     * Each assignment repeats the null check, so a null location gives null strings and -1 for
     * both type codes instead of an exception.
     */
    public EmergencyAddress(PhoneProtos.CmmSIPCallNomadicLocation location) {
        addrId = location != null ? location.getAddrId() : null;
        addr = location != null ? location.getAddr() : null;
        gpsLatitude = location != null ? location.getGpsLatitude() : null;
        gpsLongitude = location != null ? location.getGpsLongtitude() : null;
        ip = location != null ? location.getIp() : null;
        privateIp = location != null ? location.getPrivateIp() : null;
        addrFromType = location != null ? location.getAddrFromType() : -1;
        emergencyNumber = location != null ? location.getEmgencyNumber() : null;
        addrType = location != null ? location.getAddrType() : -1;
        bssid = location != null ? location.getBssid() : null;
        // The structured parts come from getAddrDetail(), checked for null on every line. If the
        // detail is absent, country, state, city, both address lines and zip code stay null, while
        // addr, GPS and network fields may still be set.
        country = location != null && location.getAddrDetail() != null ? location.getAddrDetail().getCountry() : null;
        state = location != null && location.getAddrDetail() != null ? location.getAddrDetail().getState() : null;
        city = location != null && location.getAddrDetail() != null ? location.getAddrDetail().getCity() : null;
        addressLine1 = location != null && location.getAddrDetail() != null ? location.getAddrDetail().getAddressLine1() : null;
        addressLine2 = location != null && location.getAddrDetail() != null ? location.getAddrDetail().getAddressLine2() : null;
        zipCode = location != null && location.getAddrDetail() != null ? location.getAddrDetail().getZipCode() : null;
    }

    public final void setAddrId(String str) {
        this.addrId = str;
    }

    public final String getAddrId() {
        return this.addrId;
    }

    public final void setAddressLine1(String str) {
        this.addressLine1 = str;
    }

    public final String getAddr() {
        return this.addr;
    }

    public final String getAddressLine1() {
        return this.addressLine1;
    }

    public final void setCity(String str) {
        this.city = str;
    }

    public final void setCountry(String str) {
        this.country = str;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getIp() {
        return this.ip;
    }

    public final String getGpsLatitude() {
        return this.gpsLatitude;
    }

    public final void setPrivateIp(String str) {
        this.privateIp = str;
    }

    public final void setState(String str) {
        this.state = str;
    }

    public final void setStatusInfo(String str) {
        this.statusInfo = str;
    }

    public final void setZipCode(String str) {
        this.zipCode = str;
    }

    public final String getStatusInfo() {
        return this.statusInfo;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final int getAddrFromType() {
        return this.addrFromType;
    }

    public final void setAddr(String str) {
        this.addr = str;
    }

    public final int getAddrType() {
        return this.addrType;
    }

    public final void setAddressLine2(String str) {
        this.addressLine2 = str;
    }

    public final void setBssid(String str) {
        this.bssid = str;
    }

    public final String getAddressLine2() {
        return this.addressLine2;
    }

    public final String getBssid() {
        return this.bssid;
    }

    public final void setIp(String str) {
        this.ip = str;
    }

    public final void setGpsLatitude(String str) {
        this.gpsLatitude = str;
    }

    public final void setGpsLongitude(String str) {
        this.gpsLongitude = str;
    }

    public final void setEmergencyNumber(String str) {
        this.emergencyNumber = str;
    }

    public final String getGpsLongitude() {
        return this.gpsLongitude;
    }

    public final String getEmergencyNumber() {
        return this.emergencyNumber;
    }

    public final String getPrivateIp() {
        return this.privateIp;
    }

    public final String getState() {
        return this.state;
    }

    public final void setAddrFromType(int i) {
        this.addrFromType = i;
    }

    public final void setAddrType(int i) {
        this.addrType = i;
    }

    /**
     * Copies only addrId, the address text from getAddress(), status info and the structured
     * parts. GPS coordinates, both IPs, BSSID and emergency number stay null, and both type codes
     * stay at -1 from their initializers.
     */
    public EmergencyAddress(PhoneProtos.CmmSIPEmergencyAddressProto location) {
        this.addrId = location != null ? location.getAddrId() : null;
        this.addr = location != null ? location.getAddress() : null;
        this.statusInfo = location != null ? location.getStatusInfo() : null;
        this.country = location != null ? location.getCountry() : null;
        this.zipCode = location != null ? location.getZipCode() : null;
        this.state = location != null ? location.getState() : null;
        this.city = location != null ? location.getCity() : null;
        this.addressLine1 = location != null ? location.getAddressLine1() : null;
        this.addressLine2 = location != null ? location.getAddressLine2() : null;
    }
}
