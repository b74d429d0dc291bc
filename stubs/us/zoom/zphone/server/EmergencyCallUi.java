// Stand-in for the native phone engine's emergency calling state (what the emergency call screens
// show): the emergency address the engine holds for this device and how it was found. The engine
// fills it; CmmSIPCallManager.getEmergencyCallUi hands it out.
package us.zoom.zphone.server;

public class EmergencyCallUi {
    private final int addrType;
    private final String addr;
    private String bssid;

    /** addrType 1: the address was detected from the device's location; 0: the default address. */
    public EmergencyCallUi(int addrType, String addr) {
        this.addrType = addrType;
        this.addr = addr;
    }

    public int getAddrType() {
        return addrType;
    }

    /** The address, its parts separated by commas. */
    public String getAddr() {
        return addr;
    }

    /** The BSSID of the Wi-Fi network the device was on when the address was found. */
    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    private int addrFromType;
    private String ip;
    private String addrId;

    /** Where the address comes from: 0 the company's address, 1 the user's own (personal) one. */
    public int getAddrFromType() {
        return addrFromType;
    }

    public void setAddrFromType(int addrFromType) {
        this.addrFromType = addrFromType;
    }

    /** The device's IP address when the address was found. */
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /** The id of the address at the phone service. */
    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }
}
