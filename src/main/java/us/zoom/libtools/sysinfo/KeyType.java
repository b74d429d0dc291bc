package us.zoom.libtools.sysinfo;

import java.util.Locale;

/**
 * The keys of the device info entries; an entry is written under the key's lower-case name.
 */
public enum KeyType {
    PRODUCTSUBTYPE, DISPLAY_SIZE, MANUFACTURER, FREQUENCY, PRODUCT, LANGUAGE, GPUINFO, MODEL, DEVICE_ID,
    DENSITY, FORMAT, COUNTRY, KERNEL, SCREEN_CATEGORY, CPU_ABI, MCC, MNC, NEON, SERIALNUMBER, FINGER_PRINT,
    VERSION, OSNAME, PLATFORM, CPU_MODEL, ROOM_TYPE, PHYSICALMEMORY, CHANNEL, CLIENT_TYPE;

    public String keyName() {
        return name().toLowerCase(Locale.US);
    }
}
