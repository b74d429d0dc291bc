/*
 * Returns random ints, floats and doubles from a new SecureRandom on each call. Helpers cover a
 * half-open range and a symmetric band around a median.
 */
package us.zoom.libtools.utils;

import androidx.annotation.NonNull;

import java.security.SecureRandom;

public class SecurityUtils {
    @NonNull
    private static final String logTag = "ZmSecurityUtils";

    public static int randomIntInRange(int min, int max) {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        // The result lies in [min, max). max must be greater than min, or nextInt throws
        // IllegalArgumentException. A difference past Integer.MAX_VALUE wraps to a negative number
        // and also throws.
        return random.nextInt(max - min) + min;
    }

    public static float randomFloatInRange(float min, float max) {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return (random.nextFloat() * (max - min)) + min;
    }

    public static double randomDouble() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return random.nextDouble();
    }

    public static float randomFloatAround(float median, float deviation) {
        // Example: median 10 and deviation 2 give a value in [8, 12).
        return randomFloatInRange(median - deviation, median + deviation);
    }

    public static int randomInt(int idx) {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return random.nextInt(idx);
    }
}
