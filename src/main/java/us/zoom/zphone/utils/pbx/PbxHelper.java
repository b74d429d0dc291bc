/*
 * Static helpers for PBX calling. buildCdrInfoWithLocation builds a call-detail-record proto from
 * rounded GPS coordinates plus the identifier from getImeiForSip, and that identifier falls back
 * to the same localized placeholder that getNonAccessibleText returns. hasMissingPermissions
 * reports whether location or phone-state access is lacking. matchesContactNumber tests a number
 * against every phone number of a contact, and getSipBuddies filters messenger buddies down to SIP
 * accounts. Each method reads the application context or singletons afresh on every call.
 */
package us.zoom.zphone.utils.pbx;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.buddy.model.ZmContactType;
import us.zoom.business.buddy.model.ZmPhoneNumber;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.SipLocationManager;

public class PbxHelper {

    private static final String TAG = "ZmPbxHelper";

    public static boolean sipAccessFlag = false;

    /**
     * Builds CDR info with the current location.
     * @return the CDR info, or null if it cannot be built
     */
    @Nullable
    public static PhoneProtos.CmmSIPCallCDRInfoProto buildCdrInfoWithLocation(boolean forceUpdate) {
        // When the location CDR feature is off, null is returned before any location lookup
        // happens.
        if (!PhoneConfig.isLocationCdrEnabled()) return null;

        // Only the main thread proceeds, so callers on any other thread always get null.
        if (Looper.myLooper() != Looper.getMainLooper()) return null;

        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return null;
        // forceUpdate is passed straight to SipLocationManager. When no location comes back, no
        // proto is built.
        Location location = SipLocationManager.getInstance()
                .getLocation(context, forceUpdate, true);
        if (location == null) return null;


        PhoneProtos.CmmSIPCallCDRInfoProto.Builder builder = PhoneProtos.CmmSIPCallCDRInfoProto.newBuilder();
        if (builder == null) return null;
        // Coordinates are rounded to 5 fraction digits, half up, and parsed back to doubles; for
        // example 28.6139391 becomes "28.61394" and then 28.61394, always with a dot.
        NumberFormat decimalFormat;
        // Locale.US fixes the decimal separator. Coordinates never exceed 180 in magnitude, so no
        // grouping comma appears and the text parses back cleanly.
        decimalFormat = NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.setMaximumFractionDigits(5);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String sLatitude = decimalFormat.format(location.getLatitude());
        String sLongitude = decimalFormat.format(location.getLongitude());
        LogHelper.e(TAG,
                "ZmSipLocationManager [checkUpdateLocationForIndiaUser]latitude:%s,longitude:%s",
                sLatitude, sLongitude);

        builder
                .setGpsLatitude(StringUtils.parseDouble(sLatitude))
                .setGpsLongitude(StringUtils.parseDouble(sLongitude))
                .setIsAllowAccessLocation(true)
                .setImei(getImeiForSip());
        return builder.build();
    }

    /**
     * If the device identifier is empty or null and a context exists, the localized placeholder is
     * returned instead. Without a context, the raw value is returned, which may itself be null or
     * empty.
     */
    public static String getImeiForSip() {
        String imei = ZmDeviceUtils.getIMEIOrMEID(ZmBaseApplication.getAppContext());
        LogHelper.d(TAG, "getSIPCallIMEIForIndia: %s", imei);
        if (StringUtils.isEmptyOrNull(imei) && ZmBaseApplication.getAppContext() != null) {
            imei = ZmBaseApplication.getAppContext().getString(R.string.zm_pbx_india_user_info_non_accessible_560198);
        }
        return imei;
    }

    /**
     * Returns an empty string when there is no application context.
     */
    public static String getNonAccessibleText() {
        String nonAccessibleText = "";
        if (ZmBaseApplication.getAppContext() != null) {
            nonAccessibleText = ZmBaseApplication.getAppContext().getString(R.string.zm_pbx_india_user_info_non_accessible_560198);
        }
        return nonAccessibleText;
    }

    /**
     * Returns true if GPS is off or permission is not granted for location access,
     * or, below API level 29, if permission is not granted to read the phone state.
     */
    public static boolean hasMissingPermissions() {
        // With no application context the method reports no missing permissions.
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;

        // True when the location service is off or fine-location permission is not granted.
        boolean shouldShowErrorMessage = !(ZmDeviceUtils.isLocationServiceOpened(context) &&
                context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED);
        // From Android 10 on, phone-state permission is not consulted, so the result depends on
        // location alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return shouldShowErrorMessage;

        return shouldShowErrorMessage || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != android.content.pm.PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 检查目标联系人对象中包含的手机号是否与给定号码匹配.
     *
     * @return true 表示包含
     */
    public static boolean matchesContactNumber(
            String mTargetNumber, ZmContact target) {
        // An empty target number or a contact with no accounts returns false before any
        // comparison.
        if (CollectionUtils.isCollectionEmpty(target.accounts) || TextUtils.isEmpty(mTargetNumber)) {
            return false;
        }

        // A target is treated as international only when it starts with "+".
        final boolean isTargetInternational = mTargetNumber.startsWith("+");

        for (ZmContactType type : target.accounts) {
            if (!CollectionUtils.isCollectionEmpty(type.phoneNumbers)) {
                for (ZmPhoneNumber number : type.phoneNumbers) {
                    // The normalized form is preferred and the raw number is the fallback. Entries
                    // where both are null are skipped.
                    String n = number.normalizedNumber;
                    if (n == null) { // there is no normalized number
                        n = number.number;
                    }
                    if (n != null) {
                        // Only spaces are removed, so dashes or brackets in a raw number stay in
                        // place.
                        n = n.replaceAll(" ", "");
                        // The third argument is false only when both numbers start with "+". For
                        // example, "+14155550100" against "+14155550100" passes false, while
                        // "4155550100" against "+14155550100" passes true.
                        if (AsrEngineNames.isNumberMatch(mTargetNumber, n, !isTargetInternational || !n.startsWith("+"))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }



    public static List<ZmBuddyMetaInfo> getSipBuddies() {
        // The returned collection is not used. The list is built from getBuddies(), which is read
        // next.
        MessengerModule.getInstance().getBuddyProvider().getAllBuddies();
        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
        Collection<ZmBuddyMetaInfo> result = MessengerModule.getInstance().getBuddyProvider().getBuddies().values();
        // Buddies without extend info are skipped. The output order follows the iteration order of
        // the provider map's values.
        for (ZmBuddyMetaInfo info : result) {
            final IBuddyExtendInfo buddyExtendInfo = info.getBuddyExtendInfo();
            if (buddyExtendInfo == null) {
                continue;
            }
            if (buddyExtendInfo.isSIPAccount()) {
                buddies.add(info);
            }
        }
        return buddies;
    }

    /** Whether the cloud PBX phone service is available to the user. */
    public static boolean isPbxEnabled() {
        return us.zoom.zphone.server.CmmSIPCallManager.getInstance().isCloudPbxAvailable();
    }
}
