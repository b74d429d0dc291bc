/*
 * Tests bit flags in the call-option masks of several call-item types and in lists of per-bit
 * feature entries. The item-based checks read getCallOptions from the item and pass it to
 * hasAllBits, which requires every requested bit to be set. A null item gives false. The
 * list-based checks instead look for an enabled entry whose bit value equals the request exactly.
 */
package us.zoom.zphone;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.SipCall;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;

public class CallOptionUtils {
    /**
     * Single-bit masks that can be OR-ed together to test several flags at once through
     * hasAllBits.
     */
    public static final long OPTION_BIT_1 = 1;
    public static final long OPTION_BIT_2 = 2;
    public static final long OPTION_BIT_8 = 8;
    public static final long OPTION_BIT_16 = 16;
    public static final long OPTION_BIT_32 = 32;
    public static final long OPTION_BIT_64 = 64;
    public static final long OPTION_BIT_128 = 128;

    /**
     * Scans the entries and returns true at the first one whose opBit equals bits and is switched
     * on. The whole value is compared, so a combined mask such as 3 matches only an entry whose
     * opBit is 3. A null or empty list gives false.
     */
    public static boolean hasEnabledOptionBit(List<PhoneProtos.SIPCallOptionFeatureBit> optionInfo,
                                              long bits) {
        if (optionInfo != null && optionInfo.size() != 0) {
            for (PhoneProtos.SIPCallOptionFeatureBit optionFeatureBit : optionInfo) {
                if (bits == optionFeatureBit.getOpBit() && optionFeatureBit.getOn()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the same equality-and-on check as hasEnabledOptionBit, with the same result for every
     * input.
     */
    public static boolean hasEnabledOptionFlag(List<PhoneProtos.SIPCallOptionFeatureBit> optionInfo,
                                               long bits) {
        if (optionInfo != null && optionInfo.size() != 0) {
            for (PhoneProtos.SIPCallOptionFeatureBit optionFeatureBit : optionInfo) {
                if (bits == optionFeatureBit.getOpBit() && optionFeatureBit.getOn()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null call returns false before the options are read. The other item-typed overloads below
     * follow the same pattern for their own item types.
     */
    public static boolean hasCallOption(SipCall callItem, long bits) {
        if (callItem == null) {
            return false;
        }
        long options = callItem.getCallOptions();
        return hasAllBits(options, bits);
    }

    public static boolean hasLineCallOption(PhoneProtos.CmmSIPLineCallItem callItem, long bits) {
        if (callItem == null) {
            return false;
        }
        long options = callItem.getCallOptions();
        return hasAllBits(options, bits);
    }

    public static boolean hasParkCallOption(CmmCallParkParamBean callItem, long bits) {
        if (callItem == null) {
            return false;
        }
        long options = callItem.getCallOptions();
        return hasAllBits(options, bits);
    }

    public static boolean hasNosCallOption(NosSIPCallItem callItem, long bits) {
        if (callItem == null) {
            return false;
        }
        long options = callItem.getCallOptions();
        return hasAllBits(options, bits);
    }

    /**
     * For example, options 10 (binary 1010) with bits 2 gives 10&2=2, so true. With bits 6 it
     * gives 10&6=2, which is not 6, so false. Bits 0 is always true.
     */
    public static boolean hasAllBits(long options, long bits) {
        return (options & bits) == bits;
    }

    public static boolean hasOption256Bits(long options) {
        return hasAllBits(options, 256);
    }

    public static boolean hasOption1024(long options) {
        return hasAllBits(options, 1024);
    }

    /**
     * Unlike hasOption32 and the other helpers below, this reads callItem directly, so callItem
     * must not be null.
     */
    public static boolean hasOption256(SipCall callItem) {
        return hasOption256Bits(callItem.getCallOptions());
    }

    public static boolean hasOption128(SipCall callItem) {
        return hasOption128Bits(callItem.getCallOptions());
    }

    public static boolean hasOption128Bits(long options) {
        return hasAllBits(options, 128);
    }

    /**
     * Goes through hasCallOption, so a null call returns false rather than being dereferenced.
     */
    public static boolean hasOption32(SipCall callItem) {
        return hasCallOption(callItem, 32);
    }

    public static boolean hasOption2(SipCall callItem) {
        return hasCallOption(callItem, 2);
    }

    public static boolean hasOption16(SipCall callItem) {
        return hasCallOption(callItem, 16);
    }

    public static boolean hasOption8(SipCall callItem) {
        return hasCallOption(callItem, 8);
    }
}
