/*
 * Compares the vendor name configured in the app's string resources, ignoring case, with a known
 * vendor constant. Without an application context, every check logs and answers false.
 */
package com.belrozo.videobox.utils;

import android.content.Context;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

public class VendorUtils {
    public static final String VENDOR_CHINA = "china";
    public static final String VENDOR_INTUNE = "intune";
    public static final String VENDOR_MDM = "mdm";
    public static final String VENDOR_META = "meta";
    public static final String VENDOR_ZOOM = "zoom";

    /**
     * Same check as isVendor(VENDOR_META).
     */
    public static boolean isMetaVendor() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            LogHelper.debug("ZmVendorUtils", "context is null", new Object[0]);
            return false;
        }
        return VENDOR_META.equalsIgnoreCase(context.getString(R.string.zm_config_vendor_name));
    }

    /**
     * vendor must be non-null, because equalsIgnoreCase is called on it. For example,
     * isVendor(VENDOR_INTUNE) is true when the resource reads "Intune".
     */
    public static boolean isVendor(String vendor) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            LogHelper.debug("ZmVendorUtils", "context is null", new Object[0]);
            return false;
        }
        return vendor.equalsIgnoreCase(context.getString(R.string.zm_config_vendor_name));
    }
}
