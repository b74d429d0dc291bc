package us.zoom.libtools.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import us.zoom.core.helper.LogHelper;

/**
 * Encrypts data kept on the device (stored credentials, the PSI push key) with AES/GCM under a key
 * derived from a seed (SHA-256 of it; callers pass the package name). The text form is Base64 of
 * a random 12-byte IV followed by the ciphertext and its tag.
 */
public class CryptoUtils {
    private static final String TAG = "CryptoUtils";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    @Nullable
    public static String encryptString(@NonNull Context context, @Nullable String text, @NonNull String seed) {
        return text == null ? null : encryptBytes(context, text.getBytes(StandardCharsets.UTF_8), seed);
    }

    /** Returns null when data is null or the cipher fails. */
    @Nullable
    public static String encryptBytes(@NonNull Context context, @Nullable byte[] data, @NonNull String seed) {
        if (data == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(seed), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(data);
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            LogHelper.e(TAG, e, "encryptBytes failed");
            return null;
        }
    }

    /** Reverses encryptBytes; null when the text is not one this class made with the same seed. */
    @Nullable
    public static String decrypt(@NonNull Context context, @Nullable String text, @NonNull String seed) {
        if (text == null) {
            return null;
        }
        try {
            byte[] in = Base64.getDecoder().decode(text);
            if (in.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyOf(seed), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec keyOf(@NonNull String seed) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }
}
