/*
 * Immutable value that holds a display name, a participant-list node key and a flag choosing
 * between making that node host or cohost, for a dialog to act on. Equality and hashing cover all
 * three fields. Copies are built through copyWith, whose static form fills in any field flagged in
 * its bit mask from an existing instance.
 */
package us.zoom.component.businessline.meeting.business.dialog.params;

import com.belrozo.videobox.confapp.ConfAppProtos.UuiPListNodeKeyProto;

import kotlin.jvm.internal.Intrinsics;

public final class MakeHostCohostParam {
    public static final int stable = 8;
    private final String name;
    private final UuiPListNodeKeyProto nodeKey;
    private final boolean isMakeHost;

    public MakeHostCohostParam(String name, UuiPListNodeKeyProto nodeKey, boolean isMakeHost) {
        this.name = name;
        this.nodeKey = nodeKey;
        this.isMakeHost = isMakeHost;
    }

    public final String getName() {
        return this.name;
    }

    public final UuiPListNodeKeyProto getNodeKey() {
        return this.nodeKey;
    }

    public final boolean isMakeHost() {
        return this.isMakeHost;
    }

    /**
     * Each set bit in index keeps that field from params instead of the argument: bit 1 for name,
     * bit 2 for nodeKey, bit 4 for isMakeHost. For index 5 (binary 101) the copy takes name and
     * isMakeHost from params and nodeKey from the argument.
     */
    public static MakeHostCohostParam copyWith(MakeHostCohostParam params, String name, UuiPListNodeKeyProto nodeKey, boolean isMakeHost, int index, Object obj) {
        if ((index & 1) != 0) {
            name = params.name;
        }
        if ((index & 2) != 0) {
            nodeKey = params.nodeKey;
        }
        if ((index & 4) != 0) {
            isMakeHost = params.isMakeHost;
        }
        return params.copyWith(name, nodeKey, isMakeHost);
    }

    public final MakeHostCohostParam copyWith(String name, UuiPListNodeKeyProto nodeKey, boolean isMakeHost) {
        return new MakeHostCohostParam(name, nodeKey, isMakeHost);
    }

    @Override
    public String toString() {
        return "MakeHostCohostParam(name=" + this.name + ", nodeKey=" + this.nodeKey + ", isMakeHost=" + this.isMakeHost + ")";
    }

    @Override
    public int hashCode() {
        // Calls hashCode on name and nodeKey directly, so both must be non-null here. The flag
        // adds Boolean.hashCode, which is 1231 for true and 1237 for false.
        int result = this.name.hashCode();
        int result2 = this.nodeKey.hashCode();
        return (((result * 31) + result2) * 31) + Boolean.hashCode(this.isMakeHost);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MakeHostCohostParam)) {
            return false;
        }
        MakeHostCohostParam makeHostCohostParam = (MakeHostCohostParam) other;
        if (!Intrinsics.areEqual(this.name, makeHostCohostParam.name) || !Intrinsics.areEqual(this.nodeKey, makeHostCohostParam.nodeKey) || this.isMakeHost != makeHostCohostParam.isMakeHost) {
            return false;
        }
        return true;
    }

    /**
     * Returns the same field as getName; the next two accessors likewise mirror getNodeKey and
     * isMakeHost.
     */
    public final String getNameText() {
        return this.name;
    }

    public final UuiPListNodeKeyProto getNodeKeyValue() {
        return this.nodeKey;
    }

    public final boolean isMakeHostEnabled() {
        return this.isMakeHost;
    }
}
