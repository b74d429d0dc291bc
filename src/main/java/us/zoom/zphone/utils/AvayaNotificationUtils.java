/*
 * Decrypts an encrypted push notification payload into plain text. parseNosMsg checks the payload,
 * fetches credentials from PsiNotificationUtils and resolves a key through KeyUtils under the
 * app's package name. It then hands the payload, key and schema to decryptAes, which
 * Base64-decodes the payload, splits off the IV and runs AES in CBC mode with PKCS5 padding. Each
 * early exit in parseNosMsg returns an empty string.
 */
package us.zoom.zphone.utils;

import android.content.Context;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ListUtils;
import unnamed.PsiCredentials;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.KeyUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;

public class AvayaNotificationUtils {

    private static final String TAG = "ZmAvayaNotificationUtils";

    public static String parseNosMsg(Context context, String str) {
        if (StringUtils.isEmptyOrNull(str)) {
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                // The empty payload is logged through the main service only when that service
                // resolves; the empty string is returned either way.
                service.zmfirebasePushLog(TAG, "parseNosMsg empty payload ");
            }
            return "";
        }

        PsiCredentials psiCreds = PsiNotificationUtils.getPsiCredentials();
        // Without a key id there is nothing to look the key up by, so decryption is not attempted.
        if (psiCreds == null || psiCreds.keyId == null) {
            return "";
        }

        // The stored key is found by the credential's key id, scoped to this app's package name,
        // and decryptAes later treats it as a Base64-encoded AES key.
        String privateKeyId = KeyUtils.getKey(context, (String) psiCreds.keyId, context.getPackageName());
        String schemaId = (String) psiCreds.schema;

        if (StringUtils.isEmptyOrNull(privateKeyId)
            || StringUtils.isEmptyOrNull(schemaId)) {
            return "";
        }


        // decryptAes returns null on any failure, so its result is passed through safeString
        // before its length is read.
        String result = StringUtils.safeString(decryptAes(str, privateKeyId, schemaId));

        // Only the length is logged, so decrypted content never reaches the log.
        LogHelper.info(TAG, "parseNosMsg decrypted length: " + result.length());
        return result;
    }

    // The payload starts with a 16-byte IV followed by the ciphertext; schemaName is not used.
    public static String decryptAes(String encryptedData,
                                    String privateKeyBase64,
                                    String schemaName) {
        try {
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedData);

            byte[] iv = new byte[16];
            // A payload shorter than 16 bytes makes this copy throw; the catch below turns that
            // into a null result.
            System.arraycopy(encryptedBytes, 0, iv, 0, iv.length);

            byte[] ciphertext = new byte[encryptedBytes.length - iv.length];
            System.arraycopy(encryptedBytes, iv.length, ciphertext, 0, ciphertext.length);

            byte[] keyBytes = Base64.getDecoder().decode(privateKeyBase64);
            // AES accepts only 16, 24 or 32 key bytes; any other decoded length makes cipher.init
            // throw, which is caught below.
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");


            IvParameterSpec ivSpec = new IvParameterSpec(iv);


            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

            byte[] decrypted = cipher.doFinal(ciphertext);
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            LogHelper.error(TAG, ListUtils.concat("decryptWithSchema ERROR:", e));
            // Callers get null instead of an exception for bad Base64, a short payload, a wrong
            // key or bad padding.
            return null;
        }
    }
}
