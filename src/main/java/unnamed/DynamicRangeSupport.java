/*
 * Reports rh1.d as the only supported dynamic range; the one-element set is built once in the
 * static block, both getters share it, and no camera profiles object is supplied.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Collections;
import java.util.Set;

public final class DynamicRangeSupport implements DynamicRangeSource {
    public static final Set supportedRanges;
    public static final RangeProviderWrapper rangeProvider;

    static {
        rangeProvider = new RangeProviderWrapper(new DynamicRangeSupport(), (byte) 21);
        supportedRanges = Collections.singleton(rh1.d);
    }

    @Override
    public final Set getSupportedRangeSet() {
        return DynamicRangeSupport.supportedRanges;
    }

    @Override
    public final Set getSupportedRanges(rh1 range) {
        // A range other than rh1.d fails the argument check with a message naming it; rh1.d itself
        // gets the same shared set back.
        Preconditions2.checkArgument("DynamicRange is not supported: " + range, rh1.d.equals(range));
        return DynamicRangeSupport.supportedRanges;
    }

    @Override
    public final DynamicRangeProfiles getDynamicRangeProfiles() {
        return null;
    }
}
