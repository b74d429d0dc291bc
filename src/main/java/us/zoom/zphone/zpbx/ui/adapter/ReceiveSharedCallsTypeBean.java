/*
 * Holds one row of the shared calls category list: a fixed category type plus an info string,
 * which PhoneSettingReceiveSharedCallsAdapter shows as the row subtitle. It follows the Kotlin
 * data class shape, with componentN, copy, equals, hashCode and toString. info stays mutable
 * through setInfo.
 */
package us.zoom.zphone.zpbx.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel;

public final class ReceiveSharedCallsTypeBean {
    public static final int $stable = 8;
    /**
     * Part of equals and hashCode, so setInfo changes both. Don't change it while the bean is a
     * key in a hash-based collection.
     */
    private String info;
    private final PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType type;

    public final PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType component1() {
        return this.type;
    }

    public final String component2() {
        return this.info;
    }

    public final ReceiveSharedCallsTypeBean copy(PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType type, String info) {
        return new ReceiveSharedCallsTypeBean(type, info);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReceiveSharedCallsTypeBean)) {
            return false;
        }
        ReceiveSharedCallsTypeBean receiveSharedCallsTypeBean = (ReceiveSharedCallsTypeBean) other;
        if (this.type != receiveSharedCallsTypeBean.type) {
            return false;
        }
        // Null-safe, so two null infos count as equal.
        if (!Intrinsics.areEqual(this.info, receiveSharedCallsTypeBean.info)) {
            return false;
        }
        return true;
    }

    public final String getInfo() {
        return this.info;
    }

    public final PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType getType() {
        return this.type;
    }

    public int hashCode() {
        // info is dereferenced, so hashing needs a non-null info even though equals accepts null.
        // Type hash t and info hash i give i + 31*t.
        return this.info.hashCode() + (this.type.hashCode() * 31);
    }

    public final void setInfo(String str) {
        this.info = str;
    }

    public String toString() {
        PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType receiveSharedCallsType = this.type;
        String str = this.info;
        return "CmmPBXReceiveSharedCallsTypeBean(type=" + receiveSharedCallsType + ", info=" + str + ")";
    }

    public ReceiveSharedCallsTypeBean(PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType type, String info) {
        this.type = type;
        this.info = info;
    }
}
