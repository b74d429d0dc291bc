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
}
