package us.zoom.sdk;

/**
 * A room system the meeting can call out to: its name, its address (an IP address or a host), its
 * E.164 number, its device type and whether the call is encrypted.
 */
public class RoomSystemDevice {
    public final String name;
    private final String address;
    public final String e164num;
    private final int deviceType;
    private final int encrypt;

    public RoomSystemDevice(String name, String address, String e164num, int deviceType, int encrypt) {
        this.name = name;
        this.address = address;
        this.e164num = e164num;
        this.deviceType = deviceType;
        this.encrypt = encrypt;
    }

    public String getAddress() {
        return address;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getEncrypt() {
        return encrypt;
    }
}
