/*
 * Immutable holder of the meeting instance info that a mute-all dialog works on, with value
 * equality and hashing on that one field and copies made through copyWith.
 */
package us.zoom.component.businessline.meeting.business.dialog.params;

import kotlin.jvm.internal.Intrinsics;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class MuteAllParam {
    public static final int stable = 8;
    private final ConfInstInfo confInstInfo;

    public MuteAllParam(ConfInstInfo confInstInfo) {
        this.confInstInfo = confInstInfo;
    }

    public final ConfInstInfo getConfInstInfo() {
        return this.confInstInfo;
    }

    /**
     * Bit 1 of index keeps params' confInstInfo and ignores the argument; with index 0 the
     * argument is used. Either way the result is a new object.
     */
    public static MuteAllParam copyWith(MuteAllParam params, ConfInstInfo confInstInfo, int index, Object obj) {
        if ((index & 1) != 0) {
            confInstInfo = params.confInstInfo;
        }
        return params.copyWith(confInstInfo);
    }

    public final MuteAllParam copyWith(ConfInstInfo confInstInfo) {
        return new MuteAllParam(confInstInfo);
    }

    @Override
    public String toString() {
        return "MuteAllParam(confInstInfo=" + this.confInstInfo + ")";
    }

    @Override
    public int hashCode() {
        // Requires a non-null confInstInfo, since its hashCode is called directly.
        return this.confInstInfo.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MuteAllParam)) {
            return false;
        }
        MuteAllParam muteAllParam = (MuteAllParam) other;
        if (!Intrinsics.areEqual(this.confInstInfo, muteAllParam.confInstInfo)) {
            return false;
        }
        return true;
    }

    public final ConfInstInfo getConfInstVal() {
        return this.confInstInfo;
    }
}
