package unnamed;

/**
 * An audio output the route managers know: its route or device name (the key of their maps), its
 * route type (0 speaker, 1 earpiece, 2 wired headset, 3 Bluetooth), for Bluetooth its profile
 * (subType 1000 headset, 1001 hearing aid, 1002 LE audio) and the id the system gave it.
 */
public final class DeviceInfo {
    public String name;
    public byte type;
    public int subType;
    public int deviceId;

    public DeviceInfo() {
    }

    public DeviceInfo(String name, int type) {
        this.name = name;
        this.type = (byte) type;
    }
}
