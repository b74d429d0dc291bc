/*
 * Keeps a decrypted PSI key, its schema and the push token in one preference store, and decides
 * whether the push token has to be sent again. refreshPsiCredentials decrypts the incoming key and
 * writes it through storeKeyAndSchema, which records the token saved under the
 * fcm_registration_token preference at the same time. getPsiCredentials reads the key and schema
 * back. isPushTokenUpdateNeeded compares a token with the stored copy, and clearStoredKeys wipes
 * all three entries so that the next comparison, with the service enabled, reports an update as
 * needed.
 */
package us.zoom.zphone.utils;

import android.content.Context;

import kotlin.Pair;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.CryptoUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.server.CmmSIPCallManager;

public class PsiNotificationUtils {

    private static final String TAG = "ZmPSINotificationUtils";

    private static final String MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME = "MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME";
    private static final String MOBILE_NOTIFICATION_PSI_KEY = "MOBILE_NOTIFICATION_PSI_KEY";
    private static final String MOBILE_NOTIFICATION_PSI_SCHEMA = "MOBILE_NOTIFICATION_PSI_SCHEMA";
    private static final String MOBILE_NOTIFICATION_PSI_DEVICE_TOKEN = "MOBILE_NOTIFICATION_PSI_DEVICE_TOKEN";

    /**
     * An empty or null token never triggers an update. Otherwise the result is true when no token
     * is stored, and true only when the tokens differ. Once a refresh has recorded the
     * fcm_registration_token value, passing that same value here returns false.
     */
    public static boolean isPushTokenUpdateNeeded(String currentPushToken) {
        if (StringUtils.isEmptyOrNull(currentPushToken)) {
            return false;
        }
        // An update is always needed while the PSI service is disabled
        if (!CmmSIPCallManager.getInstance().isAvayaServiceEnabled()) return true;

        // Compare with the token stored under the MOBILE_NOTIFICATION_PSI_DEVICE_TOKEN key
        String storedToken = PreferenceUtil.readStringValue(MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME, MOBILE_NOTIFICATION_PSI_DEVICE_TOKEN, null);
        if (StringUtils.isEmptyOrNull(storedToken)) {
            LogHelper.e(TAG, "needUpdatePushToken == true");
            return true;
        }
        return !StringUtils.isSameString(currentPushToken, storedToken);
    }

    /**
     * Key and schema are written only as a pair, and only when both are non-empty. A call with
     * nulls leaves any earlier key and schema in place and refreshes just the token.
     */
    private static void storeKeyAndSchema(String key, String schema) {
        if (!StringUtils.isEmptyOrNull(key) && !StringUtils.isEmptyOrNull(schema)) {
            PreferenceUtil.saveStringValue(MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME,
                    MOBILE_NOTIFICATION_PSI_KEY, key);
            PreferenceUtil.saveStringValue(MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME,
                    MOBILE_NOTIFICATION_PSI_SCHEMA, schema);
        }
        // The current push token is stored in every case
        PreferenceUtil.saveStringValue(MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME,
                MOBILE_NOTIFICATION_PSI_DEVICE_TOKEN,
                PreferenceUtil.readStringValue("fcm_registration_token", null));
    }

    private static void removeStoredKeys() {
        LogHelper.e(TAG, "removeStoredKey");
        PreferenceUtil.removeValue(MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME,
                MOBILE_NOTIFICATION_PSI_KEY);
        PreferenceUtil.removeValue(MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME,
                MOBILE_NOTIFICATION_PSI_SCHEMA);
        PreferenceUtil.removeValue(MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME,
                MOBILE_NOTIFICATION_PSI_DEVICE_TOKEN);
    }

    /**
     * Removes the key, the schema and the device token, so a later getPsiCredentials returns null.
     */
    public static void clearStoredKeys() {
        removeStoredKeys();
    }

    /**
     * Callers get either a complete pair or null, never a pair with a missing half.
     */
    public static Pair<String, String> getPsiCredentials() {
        String key = PreferenceUtil.readStringValue(MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME,
                MOBILE_NOTIFICATION_PSI_KEY, null);
        String schema = PreferenceUtil.readStringValue(MOBILE_NOTIFICATION_PSI_PREFERENCE_NAME,
                MOBILE_NOTIFICATION_PSI_SCHEMA, null);
        return (StringUtils.isEmptyOrNull(key) || StringUtils.isEmptyOrNull(schema))
                ? null : new Pair<>(key, schema);
    }

    /**
     * The key arrives encrypted and is decrypted before storage. With the service enabled but an
     * empty key or schema, nothing is written, not even the token. With the service disabled, only
     * the token is refreshed.
     */
    public static void refreshPsiCredentials(String key, String schema) {
        Context context = ZmBaseApplication.getAppContext();

        if (CmmSIPCallManager.getInstance().isAvayaServiceEnabled()) {
            if (!StringUtils.isEmptyOrNull(key) && !StringUtils.isEmptyOrNull(schema)) {
                // The context and its package name are both passed to CryptoUtils.decrypt, and the
                // result is stored as is.
                String decryptedKey = CryptoUtils.decrypt(context, key, context.getPackageName());
                storeKeyAndSchema(decryptedKey, schema);
            }
        } else {
            storeKeyAndSchema(null, null);
        }
    }
}
