package us.zoom.libtools.sysinfo;

import android.content.Context;

/**
 * Collects facts about the device as key-value entries; each setter adds its entry and returns
 * the setter, so calls chain.
 */
public interface DeviceInfoSetter {
    DeviceInfoSetter setProductSubtype(Context context, String productSubtype);

    DeviceInfoSetter setDisplaySize();

    DeviceInfoSetter setManufacturer(String manufacturer);

    DeviceInfoSetter setCpuFrequency();

    DeviceInfoSetter setProduct();

    DeviceInfoSetter setLanguage();

    DeviceInfoSetter setGpuInfo();

    DeviceInfoSetter setModel();

    DeviceInfoSetter setDeviceId();

    DeviceInfoSetter setDensity();

    DeviceInfoSetter setFormat();

    DeviceInfoSetter setCountry();

    DeviceInfoSetter setKernel();

    DeviceInfoSetter setBuildManufacturer();

    DeviceInfoSetter setScreenCategory();

    DeviceInfoSetter setCpuAbi();

    DeviceInfoSetter setMccMnc();

    DeviceInfoSetter setNeon();

    DeviceInfoSetter setSerialNumber();

    DeviceInfoSetter setFingerPrint();

    DeviceInfoSetter setVersion();

    DeviceInfoSetter setOsName();

    DeviceInfoSetter setPlatform(String platform);

    DeviceInfoSetter setCpuModel();

    DeviceInfoSetter setRoomType(String userType);

    DeviceInfoSetter setPhysicalMemory();

    DeviceInfoSetter setChannel(Context mContext);

    DeviceInfoSetter setClientType(String clientType);
}
