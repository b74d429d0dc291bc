/*
 * Immutable holder for an address split into eleven string parts. EmergencyCallProtoMapper fills
 * it from a proto message, and it is passed between Android components as a Parcelable. equals,
 * hashCode, copy and the componentN accessors all follow the constructor's parameter order, and
 * writeToParcel and AddressDetailCreator write and read the fields in that same order. Any field
 * may be null, and equality, hashing and parcelling each treat null as an ordinary value.
 */
package us.zoom.zphone.zpbx.ui.emergencycall;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AddressDetailBean implements Parcelable {
    public static final int NO_FLAGS = 0;
    /**
     * Android looks up this static CREATOR by name when unparcelling, and it rebuilds the bean
     * through AddressDetailCreator.
     */
    public static final Parcelable.Creator<AddressDetailBean> CREATOR = new AddressDetailCreator();

    private final String addressLine1;

    private final String addressLine2;

    private final String cityName;

    private final String countryCode;

    private final String houseNumber;

    private final String plusFour;

    private final String stateCode;

    private final String streetName;

    private final String streetSuffix;

    private final String vatNumber;

    private final String zipCode;

    /**
     * componentN numbering follows constructor order, not name order, so component1 is countryCode
     * and component10 is streetName; any Kotlin destructuring of this bean depends on that order.
     */
    public final String component1() {
        return this.countryCode;
    }

    public final String component10() {
        return this.streetName;
    }

    public final String component11() {
        return this.vatNumber;
    }

    public final String component2() {
        return this.stateCode;
    }

    public final String component3() {
        return this.cityName;
    }

    public final String component4() {
        return this.zipCode;
    }

    public final String component5() {
        return this.addressLine1;
    }

    public final String component6() {
        return this.addressLine2;
    }

    public final String component7() {
        return this.houseNumber;
    }

    public final String component8() {
        return this.streetSuffix;
    }

    public final String component9() {
        return this.plusFour;
    }

    /**
     * Builds a new bean from the eleven arguments alone and takes nothing from this instance, so
     * the caller must pass every field, including the ones that stay the same.
     */
    public final AddressDetailBean copy(String countryCode, String stateCode, String cityName, String zipCode, String addressLine1, String addressLine2, String houseNumber, String streetSuffix, String plusFour, String streetName, String vatNumber) {
        return new AddressDetailBean(countryCode, stateCode, cityName, zipCode, addressLine1, addressLine2, houseNumber, streetSuffix, plusFour, streetName, vatNumber);
    }

    /**
     * Compares all eleven fields with Intrinsics.areEqual, which counts two nulls as equal and
     * otherwise calls equals, so a null field matches only a null field.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so this instanceof test behaves as an exact class check.
        if (!(other instanceof AddressDetailBean)) {
            return false;
        }
        AddressDetailBean addressDetailBean = (AddressDetailBean) other;
        return Intrinsics.areEqual(this.countryCode, addressDetailBean.countryCode) && Intrinsics.areEqual(this.stateCode, addressDetailBean.stateCode) && Intrinsics.areEqual(this.cityName, addressDetailBean.cityName) && Intrinsics.areEqual(this.zipCode, addressDetailBean.zipCode) && Intrinsics.areEqual(this.addressLine1, addressDetailBean.addressLine1) && Intrinsics.areEqual(this.addressLine2, addressDetailBean.addressLine2) && Intrinsics.areEqual(this.houseNumber, addressDetailBean.houseNumber) && Intrinsics.areEqual(this.streetSuffix, addressDetailBean.streetSuffix) && Intrinsics.areEqual(this.plusFour, addressDetailBean.plusFour) && Intrinsics.areEqual(this.streetName, addressDetailBean.streetName) && Intrinsics.areEqual(this.vatNumber, addressDetailBean.vatNumber);
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getHouseNumber() {
        return this.houseNumber;
    }

    public final String getPlusFour() {
        return this.plusFour;
    }

    public final String getStateCode() {
        return this.stateCode;
    }

    public final String getStreetName() {
        return this.streetName;
    }

    public final String getStreetSuffix() {
        return this.streetSuffix;
    }

    public final String getVatNumber() {
        return this.vatNumber;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    /**
     * Folds the fields in constructor order as h = h * 31 + fieldHash, with null counting as 0,
     * over the same fields equals compares, so equal beans hash alike. Example: if only
     * countryCode is "A" (hash 65) and the rest are null, 65 is multiplied by 31 ten times; int
     * overflow simply wraps.
     */
    @Override
    public int hashCode() {
        String countryCode = this.countryCode;
        int hashCode = (countryCode == null ? 0 : countryCode.hashCode()) * 31;
        String stateCode = this.stateCode;
        int hashCode2 = (((((hashCode + (stateCode == null ? 0 : stateCode.hashCode())) * 31 + (this.cityName == null ? 0 : this.cityName.hashCode())) * 31 + (this.zipCode == null ? 0 : this.zipCode.hashCode())) * 31 + (this.addressLine1 == null ? 0 : this.addressLine1.hashCode())) * 31 + (this.addressLine2 == null ? 0 : this.addressLine2.hashCode())) * 31;
        String houseNumber = this.houseNumber;
        int hashCode3 = ((((hashCode2 + (houseNumber == null ? 0 : houseNumber.hashCode())) * 31 + (this.streetSuffix == null ? 0 : this.streetSuffix.hashCode())) * 31 + (this.plusFour == null ? 0 : this.plusFour.hashCode())) * 31 + (this.streetName == null ? 0 : this.streetName.hashCode())) * 31;
        String vatNumber = this.vatNumber;
        return hashCode3 + (vatNumber != null ? vatNumber.hashCode() : 0);
    }

    /**
     * Prints every field in constructor order, and string concatenation renders null fields as the
     * word null.
     */
    @Override
    public String toString() {
        return "CmmSIPAddressDetailBean(countryCode=" + this.countryCode + ", stateCode=" + this.stateCode + ", cityName=" + this.cityName + ", zipCode=" + this.zipCode + ", addressLine1=" + this.addressLine1 + ", addressLine2=" + this.addressLine2 + ", houseNumber=" + this.houseNumber + ", streetSuffix=" + this.streetSuffix + ", plusFour=" + this.plusFour + ", streetName=" + this.streetName + ", vatNumber=" + this.vatNumber + ")";
    }

    /**
     * Returns 0 because the bean holds only strings and carries no file descriptors.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return NO_FLAGS;
    }

    /**
     * Writes the eleven strings in constructor order, and createFromParcel must read them in
     * exactly this order. A Parcel carries no field names, so a swap would silently move values
     * into the wrong fields. writeString accepts null, so null fields survive the round trip.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.countryCode);
        parcel.writeString(this.stateCode);
        parcel.writeString(this.cityName);
        parcel.writeString(this.zipCode);
        parcel.writeString(this.addressLine1);
        parcel.writeString(this.addressLine2);
        parcel.writeString(this.houseNumber);
        parcel.writeString(this.streetSuffix);
        parcel.writeString(this.plusFour);
        parcel.writeString(this.streetName);
        parcel.writeString(this.vatNumber);
    }

    /**
     * Stores the references as given, with no validation or trimming; empty and null values are
     * both kept.
     */
    public AddressDetailBean(String countryCode, String stateCode, String cityName, String zipCode, String addressLine1, String addressLine2, String houseNumber, String streetSuffix, String plusFour, String streetName, String vatNumber) {
        this.countryCode = countryCode;
        this.stateCode = stateCode;
        this.cityName = cityName;
        this.zipCode = zipCode;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.houseNumber = houseNumber;
        this.streetSuffix = streetSuffix;
        this.plusFour = plusFour;
        this.streetName = streetName;
        this.vatNumber = vatNumber;
    }

    public static final class AddressDetailCreator implements Parcelable.Creator<AddressDetailBean> {
        @Override // android.os.Parcelable.Creator
        public final AddressDetailBean createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the eleven readString calls consume the
            // parcel in the order writeToParcel wrote it.
            return new AddressDetailBean(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final AddressDetailBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel to fill when
            // unparcelling typed arrays.
            return new AddressDetailBean[size];
        }
    }

    /**
     * Returns the same field as component5.
     */
    public final String getAddressLine1Value() {
        return this.addressLine1;
    }

    public final String getAddressLine2Value() {
        return this.addressLine2;
    }
}
