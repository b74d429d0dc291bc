package com.belrozo.nydus;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import androidx.annotation.Nullable;

/**
 * Describes the USB devices a monitor tracks. A number set to -1 and a name left null match any
 * device. The class, subclass and protocol match the device's own or one of its interfaces'. An
 * exclude filter passes the devices it does not describe.
 */
public final class DeviceFilter {
    public final int vendorId;
    public final int productId;
    public final int deviceClass;
    public final int deviceSubclass;
    public final int deviceProtocol;
    @Nullable
    public final String manufacturerName;
    @Nullable
    public final String productName;
    @Nullable
    public final String serialNumber;
    public final boolean isExclude;

    public DeviceFilter(int vendorId, int productId, int deviceClass, int deviceSubclass, int deviceProtocol,
                        @Nullable String manufacturerName, @Nullable String productName,
                        @Nullable String serialNumber, boolean isExclude) {
        this.vendorId = vendorId;
        this.productId = productId;
        this.deviceClass = deviceClass;
        this.deviceSubclass = deviceSubclass;
        this.deviceProtocol = deviceProtocol;
        this.manufacturerName = manufacturerName;
        this.productName = productName;
        this.serialNumber = serialNumber;
        this.isExclude = isExclude;
    }

    /**
     * Whether the device passes this filter.
     */
    public boolean matches(UsbDevice device) {
        return describes(device) != isExclude;
    }

    private boolean describes(UsbDevice device) {
        if (vendorId != -1 && device.getVendorId() != vendorId) {
            return false;
        }
        if (productId != -1 && device.getProductId() != productId) {
            return false;
        }
        if (!sameName(manufacturerName, device.getManufacturerName())
                || !sameName(productName, device.getProductName())
                || !sameName(serialNumber, device.getSerialNumber())) {
            return false;
        }
        if (matchesClass(device.getDeviceClass(), device.getDeviceSubclass(), device.getDeviceProtocol())) {
            return true;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (matchesClass(usbInterface.getInterfaceClass(), usbInterface.getInterfaceSubclass(),
                    usbInterface.getInterfaceProtocol())) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesClass(int clazz, int subclass, int protocol) {
        return (deviceClass == -1 || clazz == deviceClass)
                && (deviceSubclass == -1 || subclass == deviceSubclass)
                && (deviceProtocol == -1 || protocol == deviceProtocol);
    }

    private static boolean sameName(@Nullable String wanted, @Nullable String actual) {
        return wanted == null || wanted.equals(actual);
    }
}
