/*
 * Builds a semicolon-separated device description from key/value entries that callers add through
 * chained setters, each of which returns this. Most setters read a system or utility value and
 * pass it to addEntry, which skips a pair the list already holds; setFormat adds its pair
 * directly. toString joins the entries in the order the setters were called, so call order decides
 * output order.
 */
package us.zoom.libtools.sysinfo;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;

import com.belrozo.videobox.common.DeviceInfoHelper;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.DeviceInfoUtils;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;

public class DeviceInfo implements DeviceInfoSetter {

    /**
     * Public and mutable; setChannel records whatever this holds when it is called and ignores its
     * context argument.
     */
    public static String CHANNEL = "zoom";

    private final ArrayList<KeyValue> entries = new ArrayList<>();

    @Override
    public DeviceInfoSetter setProductSubtype(Context context, String productSubtype) {
        // An explicit subtype wins. Otherwise a null context falls back to "phone", and with a
        // context ZmDeviceUtils.isTabletNew picks "tablet" or "phone".
        if (!StringUtils.isEmptyOrNull(productSubtype)) {
            addEntry(KeyType.PRODUCTSUBTYPE, productSubtype);
            return this;
        }
        if (context == null) {
            addEntry(KeyType.PRODUCTSUBTYPE, "phone");
            return this;
        }

        if (ZmDeviceUtils.isTabletNew(context)) {
            addEntry(KeyType.PRODUCTSUBTYPE, "tablet");
        } else {
            addEntry(KeyType.PRODUCTSUBTYPE, "phone");
        }
        return this;
    }

    @Override
    public DeviceInfoSetter setDisplaySize() {
        final String displaySize = DeviceInfoUtils.getDisplaySize();
        addEntry(KeyType.DISPLAY_SIZE, displaySize);
        return this;
    }

    @Override
    public DeviceInfoSetter setManufacturer(String manufacturer) {
        // Empty or null input falls back to Build.MANUFACTURER under the same key.
        if (StringUtils.isEmptyOrNull(manufacturer)) {
            setBuildManufacturer();
            return this;
        }
        addEntry(KeyType.MANUFACTURER, manufacturer);
        return this;
    }

    @Override
    public DeviceInfoSetter setCpuFrequency() {
        // The frequency here and the kernel count in setKernel become text by appending an empty
        // string.
        addEntry(KeyType.FREQUENCY, ZmDeviceUtils.getCPUKernelFrequency(0, 2) + "");
        return this;
    }

    @Override
    public DeviceInfoSetter setProduct() {
        addEntry(KeyType.PRODUCT, Build.PRODUCT);
        return this;
    }

    @Override
    public DeviceInfoSetter setLanguage() {
        addEntry(KeyType.LANGUAGE, RegionUtils.getCurrentLocale().getLanguage());
        return this;
    }

    @Override
    public DeviceInfoSetter setGpuInfo() {
        addEntry(KeyType.GPUINFO, DeviceInfoHelper.getGlRenderer());
        return this;
    }

    @Override
    public DeviceInfoSetter setModel() {
        addEntry(KeyType.MODEL, Build.MODEL);
        return this;
    }

    @Override
    public DeviceInfoSetter setDeviceId() {
        String deviceId = "";
        Context c = AppContextProvider.getAppContext();
        if(c != null) {
            // Without an app context the value stays empty; a null lookup result would become the
            // text "null" through string concatenation.
            deviceId += Settings.System.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        addEntry(KeyType.DEVICE_ID, deviceId);
        return this;
    }

    @Override
    public DeviceInfoSetter setDensity() {
        String density = "";
        Context c = AppContextProvider.getAppContext();
        if(c != null) {
            // The float density becomes text, so 2.75 becomes "2.75"; without an app context the
            // entry is empty.
            density = density + c.getResources().getDisplayMetrics().density;
        }
        addEntry(KeyType.DENSITY, density);
        return this;
    }

    @Override
    public DeviceInfoSetter setFormat() {
        // This bypasses addEntry, so each call appends another FORMAT entry even when one is
        // already present.
        entries.add(new KeyValue(KeyType.FORMAT, "new"));
        return this;
    }

    @Override
    public DeviceInfoSetter setCountry() {
        addEntry(KeyType.COUNTRY, DeviceInfoUtils.getCountry());
        return this;
    }

    @Override
    public DeviceInfoSetter setKernel() {
        addEntry(KeyType.KERNEL, ZmDeviceUtils.getCPUKernalNumbers() + "");
        return this;
    }

    @Override
    public DeviceInfoSetter setBuildManufacturer() {
        addEntry(KeyType.MANUFACTURER, Build.MANUFACTURER);
        return this;
    }

    @Override
    public DeviceInfoSetter setScreenCategory() {
        String screenCategory;
        // Masks out the size bits of screenLayout. The checks run from the largest size down, so
        // UNDEFINED as well as SMALL end up as "small".
        int layouts = AppContextProvider.getAppContext().getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        if (layouts >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            screenCategory = "xlarge";
        } else if (layouts >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            screenCategory = "large";
        } else if (layouts >= Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            screenCategory = "normal";
        } else {
            screenCategory = "small";
        }
        addEntry(KeyType.SCREEN_CATEGORY, screenCategory);
        return this;
    }

    @Override
    public DeviceInfoSetter setCpuAbi() {
        addEntry(KeyType.CPU_ABI, ZmDeviceUtils.getPreferredCpuABI());
        return this;
    }

    @Override
    public DeviceInfoSetter setMccMnc() {
        String[] MccMnc = DeviceInfoUtils.getMccMnc();

        // Index 0 is stored as MCC and index 1 as MNC, so getMccMnc must return at least two
        // elements.
        addEntry(KeyType.MCC, MccMnc[0]);
        addEntry(KeyType.MNC, MccMnc[1]);
        return this;
    }

    @Override
    public DeviceInfoSetter setNeon() {
        addEntry(KeyType.NEON, ZmDeviceUtils.isNeon() + "");
        return this;
    }

    @Override
    public DeviceInfoSetter setSerialNumber() {
        // Always records an empty serial number.
        addEntry(KeyType.SERIALNUMBER, "");
        return this;
    }

    @Override
    public DeviceInfoSetter setFingerPrint() {
        addEntry(KeyType.FINGER_PRINT, Build.FINGERPRINT);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (KeyValue entry : entries) {
            stringBuilder.append(entry.toString()).append(";");
        }

        // Drops the trailing separator: entries A and B give "A;B", and no entries give an empty
        // string.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    @Override
    public DeviceInfoSetter setVersion() {
        addEntry(KeyType.VERSION, Build.VERSION.RELEASE);
        return this;
    }

    @Override
    public DeviceInfoSetter setOsName() {
        addEntry(KeyType.OSNAME, "Android");
        return this;
    }

    @Override
    public DeviceInfoSetter setPlatform(String platform) {
        addEntry(KeyType.PLATFORM, platform);
        return this;
    }

    @Override
    public DeviceInfoSetter setCpuModel() {
        addEntry(KeyType.CPU_MODEL, ZmDeviceUtils.getCPUModelName());
        return this;
    }

    @Override
    public DeviceInfoSetter setRoomType(String userType) {
        addEntry(KeyType.ROOM_TYPE, userType);
        return this;
    }

    @Override
    public DeviceInfoSetter setPhysicalMemory() {
        // The KB figure is divided by 1024 and tagged "MB".
        addEntry(KeyType.PHYSICALMEMORY, ZmDeviceUtils.getTotalMemorySizeInKB() / 1024 + "MB");
        return this;
    }

    @Override
    public DeviceInfoSetter setChannel(Context mContext) {
        addEntry(KeyType.CHANNEL, CHANNEL);
        return this;
    }

    @Override
    public DeviceInfoSetter setClientType(String clientType) {
        addEntry(KeyType.CLIENT_TYPE, clientType);
        return this;
    }

    /**
     * The value passes through StringUtils.safeString before the pair is built. contains then
     * compares using KeyValue's equals, so a setter called twice with an equal pair adds it only
     * once.
     */
    private void addEntry(KeyType key, String value) {
        KeyValue keyValue = new KeyValue(key, StringUtils.safeString(value));
        if (!entries.contains(keyValue)) {
            entries.add(keyValue);
        }
    }
}
