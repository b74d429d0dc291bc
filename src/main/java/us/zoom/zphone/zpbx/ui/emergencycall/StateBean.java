/*
 * Holds a state entry with an id, an ISO code and a name, filled from a proto by
 * EmergencyCallProtoMapper and carried between components as a Parcelable. stateName is also given
 * to CityNameHolder, so getName returns it. equals and hashCode use all three fields, and
 * writeToParcel and StateBeanCreator write and read them in constructor order.
 */
package us.zoom.zphone.zpbx.ui.emergencycall;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class StateBean extends CityNameHolder implements Parcelable {
    public static final int NO_FLAGS = 0;
    public static final Parcelable.Creator<StateBean> CREATOR = new StateBeanCreator();

    private final String isoCode;

    private final String stateId;

    private final String stateName;

    public StateBean(String stateId, String isoCode, String stateName) {
        super(stateName);
        this.stateId = stateId;
        this.isoCode = isoCode;
        this.stateName = stateName;
    }

    public final String component1() {
        return this.stateId;
    }

    public final String component2() {
        return this.isoCode;
    }

    public final String component3() {
        return getStateName();
    }

    public final String getIsoCode() {
        return this.isoCode;
    }

    public final String getStateId() {
        return this.stateId;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return NO_FLAGS;
    }

    public final StateBean copy(String stateId, String isoCode, String stateName) {
        return new StateBean(stateId, isoCode, stateName);
    }

    @Override
    public int hashCode() {
        // Computes (h(stateId) * 31 + h(isoCode)) * 31 + h(stateName), with null counting as 0.
        // Example: stateId "A" (hash 65) with the rest null gives 65 * 31 * 31 = 62465.
        String stateId = this.stateId;
        int hashCode = (stateId == null ? 0 : stateId.hashCode()) * 31;
        String isoCode = this.isoCode;
        int hashCode2 = (hashCode + (isoCode == null ? 0 : isoCode.hashCode())) * 31;
        String stateName = getStateName();
        return hashCode2 + (stateName != null ? stateName.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Compares stateId, isoCode and stateName null-safely, the same three fields hashCode
        // uses.
        return this == other || ((other instanceof StateBean) && Intrinsics.areEqual(this.stateId, ((StateBean) other).stateId) && Intrinsics.areEqual(this.isoCode, ((StateBean) other).isoCode) && Intrinsics.areEqual(getStateName(), ((StateBean) other).getStateName()));
    }

    public final String getStateName() {
        return this.stateName;
    }

    @Override
    public String toString() {
        return "CmmSIPStateBean(stateId=" + this.stateId + ", isoCode=" + this.isoCode + ", stateName=" + getStateName() + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.stateId);
        parcel.writeString(this.isoCode);
        parcel.writeString(getStateName());
    }

    public static final class StateBeanCreator implements Parcelable.Creator<StateBean> {
        @Override // android.os.Parcelable.Creator
        public final StateBean createFromParcel(Parcel parcel) {
            // Left-to-right argument evaluation makes the three reads match the write order of
            // writeToParcel.
            return new StateBean(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final StateBean[] newArray(int size) {
            return new StateBean[size];
        }
    }
}
