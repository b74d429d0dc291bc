/*
 * Holds a country entry: its name, ISO code, a version string, four integer option codes and a
 * supported flag. EmergencyCallProtoMapper fills it from a proto, and it travels between Android
 * components as a Parcelable. countryName is also handed to CityNameHolder, so getName returns it
 * to code that treats countries, states and cities alike. equals, hashCode, copy and componentN
 * follow constructor order, and writeToParcel and CountryBeanCreator share one field order.
 */
package us.zoom.zphone.zpbx.ui.emergencycall;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CountryBean extends CityNameHolder implements Parcelable {
    public static final int NO_FLAGS = 0;
    /**
     * Android finds this static CREATOR by name to rebuild beans from a Parcel.
     */
    public static final Parcelable.Creator<CountryBean> CREATOR = new CountryBeanCreator();
    /**
     * The four option ints are stored exactly as received; nothing in this class checks them
     * against a range.
     */
    private final int cityOption;

    private final String countryName;
    private final boolean isCurrentVersionSupported;

    private final String isoCode;
    private final int stateOption;

    private final String supportVersion;
    private final int vatNameOption;
    private final int zipOption;

    /**
     * componentN follows constructor order, so component1 is supportVersion, not the country name.
     */
    public final String component1() {
        return this.supportVersion;
    }

    public final String component2() {
        return this.isoCode;
    }

    public final String component3() {
        return this.countryName;
    }

    public final int component4() {
        return this.stateOption;
    }

    public final int component5() {
        return this.cityOption;
    }

    public final int component6() {
        return this.zipOption;
    }

    public final int component7() {
        return this.vatNameOption;
    }

    public final boolean component8() {
        return this.isCurrentVersionSupported;
    }

    /**
     * Builds a new bean from the arguments alone, so the caller must supply all eight values,
     * including unchanged ones.
     */
    public final CountryBean copy(String supportVersion, String isoCode, String countryName, int stateOption, int cityOption, int zipOption, int vatNameOption, boolean isCurrentVersionSupported) {
        return new CountryBean(supportVersion, isoCode, countryName, stateOption, cityOption, zipOption, vatNameOption, isCurrentVersionSupported);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountryBean)) {
            return false;
        }
        CountryBean countryBean = (CountryBean) other;
        // Strings are compared null-safely through Intrinsics.areEqual, while the ints and the
        // flag are compared with ==.
        return Intrinsics.areEqual(this.supportVersion, countryBean.supportVersion) && Intrinsics.areEqual(this.isoCode, countryBean.isoCode) && Intrinsics.areEqual(this.countryName, countryBean.countryName) && this.stateOption == countryBean.stateOption && this.cityOption == countryBean.cityOption && this.zipOption == countryBean.zipOption && this.vatNameOption == countryBean.vatNameOption && this.isCurrentVersionSupported == countryBean.isCurrentVersionSupported;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final int getCityOption() {
        return this.cityOption;
    }

    public final String getIsoCode() {
        return this.isoCode;
    }

    public final int getStateOption() {
        return this.stateOption;
    }

    public final String getSupportVersion() {
        return this.supportVersion;
    }

    public final int getVatNameOption() {
        return this.vatNameOption;
    }

    public final int getZipOption() {
        return this.zipOption;
    }

    /**
     * Combines fields in constructor order as h * 31 + next. Null strings count as 0, ints count
     * as their own value, and the flag goes through Boolean.hashCode (1231 for true, 1237 for
     * false). Example: with all strings null, every option 0 and the flag true, each step stays 0,
     * so the result is 1231.
     */
    @Override
    public int hashCode() {
        String supportVersion = this.supportVersion;
        int hashCode = (supportVersion == null ? 0 : supportVersion.hashCode()) * 31;
        String isoCode = this.isoCode;
        int hashCode2 = (hashCode + (isoCode == null ? 0 : isoCode.hashCode())) * 31;
        String countryName = this.countryName;
        int hashCode3 = (((((((((hashCode2 + (countryName != null ? countryName.hashCode() : 0)) * 31) + this.stateOption) * 31) + this.cityOption) * 31) + this.zipOption) * 31) + this.vatNameOption) * 31;
        return hashCode3 + Boolean.hashCode(this.isCurrentVersionSupported);
    }

    public final boolean isCurrentVersionSupported() {
        return this.isCurrentVersionSupported;
    }

    @Override
    public String toString() {
        return "CmmSIPCountryBean(supportVersion=" + getSupportVersion() + ", isoCode=" + getIsoCode() + ", countryName=" + getCountryName() + ", stateOption=" + getStateOption() + ", cityOption=" + getCityOption() + ", zipOption=" + getZipOption() + ", vatNameOption=" + getVatNameOption() + ", isCurrentVersionSupported=" + isCurrentVersionSupported() + ")";
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return NO_FLAGS;
    }

    /**
     * Writes three strings, then four ints, then the flag as int 1 or 0; the creator reads any
     * nonzero int back as true.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.supportVersion);
        parcel.writeString(this.isoCode);
        parcel.writeString(this.countryName);
        parcel.writeInt(this.stateOption);
        parcel.writeInt(this.cityOption);
        parcel.writeInt(this.zipOption);
        parcel.writeInt(this.vatNameOption);
        parcel.writeInt(this.isCurrentVersionSupported ? 1 : 0);
    }

    /**
     * countryName goes to both the superclass and this class's own field, so getName and
     * getCountryName always agree.
     */
    public CountryBean(String supportVersion, String isoCode, String countryName, int stateOption, int cityOption, int zipOption, int vatNameOption, boolean isCurrentVersionSupported) {
        super(countryName);
        this.supportVersion = supportVersion;
        this.isoCode = isoCode;
        this.countryName = countryName;
        this.stateOption = stateOption;
        this.cityOption = cityOption;
        this.zipOption = zipOption;
        this.vatNameOption = vatNameOption;
        this.isCurrentVersionSupported = isCurrentVersionSupported;
    }

    public static final class CountryBeanCreator implements Parcelable.Creator<CountryBean> {
        @Override // android.os.Parcelable.Creator
        public final CountryBean createFromParcel(Parcel parcel) {
            // Arguments evaluate left to right, so the reads follow writeToParcel's order: three
            // strings, four ints, then the flag.
            return new CountryBean(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public final CountryBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Parcel to fill.
            return new CountryBean[size];
        }
    }
}
