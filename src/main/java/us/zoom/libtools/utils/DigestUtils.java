/*
 * Hashes a byte array with the named MessageDigest algorithm and returns the digest as lowercase
 * hex; md5Hex is a shortcut for MD5.
 */
package us.zoom.libtools.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public class DigestUtils {
    @Nullable
    public static String digestToHex(@NonNull byte[] bytes, @NonNull String algorithm) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(algorithm);
        } catch (Exception e) {
            e.printStackTrace();
            // If the algorithm name is unavailable, the result is an empty string, not null.
            return "";
        }
        byte[] digestBytes = md.digest(bytes);

        StringBuffer hexStringBuffer = new StringBuffer();
        for (int i = 0; i < digestBytes.length; i++) {
            int b = digestBytes[i] & 0xFF;
            // toHexString drops leading zeros, so 0x0A would print as "a"; the pad keeps exactly
            // two digits per byte.
            if (b < 16) {
                hexStringBuffer.append("0");
            }
            hexStringBuffer.append(Integer.toHexString(b));
        }
        return hexStringBuffer.toString();
    }

    @Nullable
    public static String md5Hex(@NonNull byte[] bytes) {
        return digestToHex(bytes, "MD5");
    }
}
