// Stand-in for the native phone engine's emergency location manager (ISIPLocationMgr): it sends
// the device's location and the chosen emergency address to the phone service, and resolves the
// address of an emergency call. Without the phone service nothing is sent or resolved; the
// stand-in keeps what the code sets.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class ISIPLocationMgr {
    private String locationCode;
    private String clientLocationCode;
    private boolean locating;
    private PhoneProtos.CmmSIPCallNomadicLocation nomadicLocation;
    private PhoneProtos.CmmSIPAddressDetailProto addressDetail;
    private int emergencyAddressId;

    /** The emergency address of a call; none without the phone service. */
    public synchronized String resolveAddress(String callerName, String callerNumber, String calleeNumber, boolean inbound) {
        return null;
    }

    public synchronized void updateLocation(String locationCode, String clientLocationCode) {
        this.locationCode = locationCode;
        this.clientLocationCode = clientLocationCode;
    }

    public synchronized void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public synchronized void clearLocation() {
        locationCode = null;
        clientLocationCode = null;
    }

    /** Forgets all that was sent: the location, the nomadic location and the chosen address. */
    public synchronized void resetLocation() {
        clearLocation();
        nomadicLocation = null;
        addressDetail = null;
        emergencyAddressId = 0;
    }

    public synchronized void startLocation() {
        locating = true;
    }

    public synchronized void stopLocation() {
        locating = false;
    }

    public synchronized void sendAddressDetail(PhoneProtos.CmmSIPAddressDetailProto detail,
            PhoneProtos.CmmSIPPersonalLocationInfoProto address, int locationCode, boolean postalCode) {
        addressDetail = detail;
    }

    public synchronized void sendNomadicLocation(PhoneProtos.CmmSIPCallNomadicLocation location) {
        nomadicLocation = location;
    }

    /**
     * Asks for the countries (then states, cities) the emergency service knows; the answer comes
     * through ISIPLocationMgrEventSinkUI. Without the phone service no list is known: it is empty.
     */
    public boolean requestCountryList() {
        ISIPLocationMgrEventSinkUI.getInstance().onCountryListUpdated(PhoneProtos.CmmSIPCountryListProto.getDefaultInstance(), 0);
        return true;
    }

    public boolean requestStateList(String isoCode) {
        ISIPLocationMgrEventSinkUI.getInstance().onStateListUpdated(isoCode, java.util.Collections.emptyList(), 0);
        return true;
    }

    public boolean requestCityList(String isoCode, String stateId) {
        ISIPLocationMgrEventSinkUI.getInstance().onCityListUpdated(isoCode, stateId, java.util.Collections.emptyList(), 0);
        return true;
    }

    /**
     * Creates the emergency address; verify asks for a suggested form of it first. No address
     * check can be had here, so the address is kept as this device's and the answer is "created" (2).
     */
    public boolean createEmergencyAddress(PhoneProtos.CmmSIPAddressDetailProto detail, boolean verify) {
        synchronized (this) {
            addressDetail = detail;
        }
        ISIPLocationMgrEventSinkUI.getInstance().onEmergencyAddressCreated(2, null, 0);
        return true;
    }

    public synchronized void setEmergencyAddressById(int addressId, String addressName, int addressType) {
        emergencyAddressId = addressId;
    }
}
