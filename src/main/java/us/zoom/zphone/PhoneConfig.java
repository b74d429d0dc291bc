package us.zoom.zphone;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * Phone feature options. The engine announces changed options as a list of option bits; the
 * helpers here look a bit up in such a list, and the feature checks read the engine's current
 * state of one option.
 */
public final class PhoneConfig {
    /** SMS. */
    private static final int OPTION_SMS = 10;
    /** Searching SMS messages. */
    private static final int OPTION_SMS_SEARCH = 79;
    private static final int OPTION_118 = 118;
    /** The SMS input options. */
    private static final int OPTION_SMS_INPUT = 186;

    private PhoneConfig() {
    }

    /** The entry for the given bit in a changed-options list, or null when it is not there. */
    @Nullable
    public static PhoneProtos.CmmPBXFeatureOptionBit findFeatureBit(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        if (options == null) {
            return null;
        }
        for (PhoneProtos.CmmPBXFeatureOptionBit option : options) {
            if (option != null && option.getBit() == bit) {
                return option;
            }
        }
        return null;
    }

    @Nullable
    public static PhoneProtos.CmmPBXFeatureOptionBit getFeatureOption(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return findFeatureBit(options, bit);
    }

    /** Whether a changed-options list names the given bit. */
    public static boolean isFeatureOptionChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return findFeatureBit(options, bit) != null;
    }

    public static boolean hasFeatureBit(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean hasFeatureOption(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean hasFeatureOptionChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean containsOption(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean containsFeatureOption(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean containsFeature(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean isFeatureBitSet(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean isOptionChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean isSmsEnabled() {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn(OPTION_SMS);
    }

    public static boolean isSmsOptionEnabled() {
        return isSmsEnabled();
    }

    public static boolean isOption10Enabled() {
        return isSmsEnabled();
    }

    public static boolean isSmsSearchEnabled() {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn(OPTION_SMS_SEARCH);
    }

    public static boolean isOption118Enabled() {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn(OPTION_118);
    }

    public static boolean isSmsInputOptionEnabled() {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn(OPTION_SMS_INPUT);
    }

    /** The phone user is registered in India, where call records hold the caller's location. */
    public static boolean isIndiaUser() {
        return CmmSIPCallManager.getInstance().isIndiaUser();
    }

    /** The phone account turned location off for its calls. */
    public static boolean isLocationUnsupported() {
        return CmmSIPCallManager.getInstance().isLocationUnsupported();
    }
}
