/*
 * Holds the three filter criteria (types, statuses and line numbers) with value equality over all
 * three lists. Each list has two getters that return the same reference, for example getTypes and
 * getTypeList. copy builds a new bean from whatever lists it is given.
 */
package us.zoom.zphone.zpbx.ui.efax;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PBXFaxFilterParamBean {
    public static final int $stable = 8;
    @NotNull
    private final List<Integer> typeList;
    @NotNull
    private final List<Integer> statusList;
    @NotNull
    private final List<String> lineNumberList;

    /**
     * Lists are stored as given, not copied, so later changes to a caller's list show through the
     * getters and change equals and hashCode.
     */
    public PBXFaxFilterParamBean(@NotNull List<Integer> typeList2, @NotNull List<Integer> statusList2, @NotNull List<String> lineNumberList2) {
        this.typeList = typeList2;
        this.statusList = statusList2;
        this.lineNumberList = lineNumberList2;
    }

    @NotNull
    public final List<Integer> getStatuses() {
        return this.statusList;
    }

    @NotNull
    public final List<String> getLineNumbers() {
        return this.lineNumberList;
    }

    @NotNull
    public final List<String> getLineNumberList() {
        return this.lineNumberList;
    }

    @NotNull
    public final List<Integer> getStatusList() {
        return this.statusList;
    }

    /**
     * Beans are equal when each pair of lists is equal by List.equals, element by element in
     * order; type lists [1,2] and [2,1] make two beans unequal.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PBXFaxFilterParamBean)) {
            return false;
        }
        PBXFaxFilterParamBean pBXFaxFilterParamBean = (PBXFaxFilterParamBean) obj;
        if (!Intrinsics.areEqual(this.typeList, pBXFaxFilterParamBean.typeList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statusList, pBXFaxFilterParamBean.statusList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineNumberList, pBXFaxFilterParamBean.lineNumberList)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final List<Integer> getTypeList() {
        return this.typeList;
    }

    public int hashCode() {
        // All three fields that equals compares feed the hash: typeList's hash times 31 and
        // statusList go through HashUtils.combine, and lineNumberList's hash is added last.
        int hash = HashUtils.combine(this.typeList.hashCode() * 31, 31, this.statusList);
        return this.lineNumberList.hashCode() + hash;
    }

    @NotNull
    public String toString() {
        List<Integer> list = this.typeList;
        List<Integer> list2 = this.statusList;
        List<String> list3 = this.lineNumberList;
        return "PBXFaxFilterParamBean(typeList=" + list + ", statusList=" + list2 + ", lineNumberList=" + list3 + ")";
    }

    @NotNull
    public final PBXFaxFilterParamBean copy(@NotNull List<Integer> typeList2, @NotNull List<Integer> statusList2, @NotNull List<String> lineNumberList2) {
        return new PBXFaxFilterParamBean(typeList2, statusList2, lineNumberList2);
    }

    @NotNull
    public final List<Integer> getTypes() {
        return this.typeList;
    }
}
