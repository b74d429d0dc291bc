/*
 * Value holder for one selectable option on the shared calls detail page. It holds the category
 * type, a selected flag and an untyped payload. SharedCallsOptionAdapter reads the payload as a
 * config proto whose class must match the type. It follows the Kotlin data class shape, with
 * componentN, copy, and equals/hashCode/toString over all three fields. Only the selected flag can
 * change after construction, through setSelected.
 */
package us.zoom.zphone.zpbx.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel;

public final class ReceiveSharedCallsDetailBean {
    public static final int $stable = 8;
    /**
     * Untyped. SharedCallsOptionAdapter casts it according to type and shows no name when the
     * payload does not match.
     */
    private final Object data;
    private boolean isActive;
    private final PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType type;

    public final PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType component1() {
        return this.type;
    }

    public final boolean component2() {
        return this.isActive;
    }

    public final Object component3() {
        return this.data;
    }

    /**
     * All three values must be supplied; nothing is carried over from this instance.
     */
    public final ReceiveSharedCallsDetailBean copy(PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType type, boolean isActive, Object obj) {
        return new ReceiveSharedCallsDetailBean(type, isActive, obj);
    }

    /**
     * Equality covers all three fields, so setSelected changes equality and hash. Do not toggle an
     * instance while it sits in a hash-based set or map.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReceiveSharedCallsDetailBean)) {
            return false;
        }
        ReceiveSharedCallsDetailBean receiveSharedCallsDetailBean = (ReceiveSharedCallsDetailBean) other;
        // Enum values are compared by identity.
        if (this.type != receiveSharedCallsDetailBean.type) {
            return false;
        }
        if (this.isActive != receiveSharedCallsDetailBean.isActive) {
            return false;
        }
        // Null-safe, so two null payloads count as equal.
        if (!Intrinsics.areEqual(this.data, receiveSharedCallsDetailBean.data)) {
            return false;
        }
        return true;
    }

    public final PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType getType() {
        return this.type;
    }

    public int hashCode() {
        // Example: a type hash t with active true gives (t*31 + 1231)*31, since Boolean.hashCode
        // is 1231 for true and 1237 for false. A null payload then adds 0. type must be non-null
        // here.
        int hash = (this.type.hashCode() * 31 + Boolean.hashCode(this.isActive)) * 31;
        Object obj = this.data;
        return hash + (obj == null ? 0 : obj.hashCode());
    }

    public final boolean isSelected() {
        return this.isActive;
    }

    public String toString() {
        PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType receiveSharedCallsType = this.type;
        boolean active = this.isActive;
        Object obj = this.data;
        return "CmmPBXReceiveSharedCallsDetailBean(type=" + receiveSharedCallsType + ", active=" + active + ", data=" + obj + ")";
    }

    public ReceiveSharedCallsDetailBean(PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType type, boolean isActive, Object obj) {
        this.type = type;
        this.isActive = isActive;
        this.data = obj;
    }

    public final void setSelected(boolean active) {
        this.isActive = active;
    }

    public final Object getData() {
        return this.data;
    }
}
