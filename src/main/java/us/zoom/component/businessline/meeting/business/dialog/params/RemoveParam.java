/*
 * Immutable value that names a participant and its participant-list node key for a remove dialog.
 * Equality compares both fields through Intrinsics.areEqual and hashing combines them. copyWith
 * builds a new instance, optionally taking some fields from an existing one.
 */
package us.zoom.component.businessline.meeting.business.dialog.params;

import com.belrozo.videobox.confapp.ConfAppProtos.UuiPListNodeKeyProto;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveParam {
    public static final int stable = 8;
    private final String name;
    private final UuiPListNodeKeyProto nodeKey;

    public RemoveParam(String name, UuiPListNodeKeyProto nodeKey) {
        this.name = name;
        this.nodeKey = nodeKey;
    }

    public final String getName() {
        return this.name;
    }

    public final UuiPListNodeKeyProto getNodeKey() {
        return this.nodeKey;
    }

    /**
     * Bit 1 of index keeps params' name and bit 2 keeps its nodeKey. Index 3 therefore returns a
     * copy equal to params, whatever the other arguments are.
     */
    public static RemoveParam copyWith(RemoveParam params, String name, UuiPListNodeKeyProto nodeKey, int index, Object obj) {
        if ((index & 1) != 0) {
            name = params.name;
        }
        if ((index & 2) != 0) {
            nodeKey = params.nodeKey;
        }
        return params.copyWith(name, nodeKey);
    }

    public final RemoveParam copyWith(String name, UuiPListNodeKeyProto nodeKey) {
        return new RemoveParam(name, nodeKey);
    }

    @Override
    public String toString() {
        return "RemoveParam(name=" + this.name + ", nodeKey=" + this.nodeKey + ")";
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null. The hash is name's hash times 31 plus nodeKey's hash,
        // following the field order that equals compares.
        int result = this.name.hashCode();
        int result2 = this.nodeKey.hashCode();
        return (result * 31) + result2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoveParam)) {
            return false;
        }
        RemoveParam removeParam = (RemoveParam) other;
        if (!Intrinsics.areEqual(this.name, removeParam.name) || !Intrinsics.areEqual(this.nodeKey, removeParam.nodeKey)) {
            return false;
        }
        return true;
    }

    /**
     * Aliases of getName and getNodeKey that return the same fields.
     */
    public final String getNameValue() {
        return this.name;
    }

    public final UuiPListNodeKeyProto getNodeKeyValue() {
        return this.nodeKey;
    }
}
