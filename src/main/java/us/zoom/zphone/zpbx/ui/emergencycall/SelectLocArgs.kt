package us.zoom.zphone.zpbx.ui.emergencycall

import android.os.Parcel
import android.os.Parcelable

/**
 * What EmergencyCallSelectLocFragment lists: the given countries, the states of a country (ISO
 * code), or the cities of a country and state (state id, none when the country has no states).
 */
sealed class SelectLocArgs : Parcelable {

    override fun describeContents(): Int = 0

    class CountryArgs(val countries: List<CountryBean>) : SelectLocArgs() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeTypedList(countries)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CountryArgs> {
                override fun createFromParcel(source: Parcel) =
                    CountryArgs(source.createTypedArrayList(CountryBean.CREATOR) ?: emptyList())

                override fun newArray(size: Int) = arrayOfNulls<CountryArgs>(size)
            }
        }
    }

    class StateArgs(val country: String) : SelectLocArgs() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(country)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StateArgs> {
                override fun createFromParcel(source: Parcel) = StateArgs(source.readString() ?: "")

                override fun newArray(size: Int) = arrayOfNulls<StateArgs>(size)
            }
        }
    }

    class CityArgs(val country: String, val state: String?) : SelectLocArgs() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(country)
            dest.writeString(state)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CityArgs> {
                override fun createFromParcel(source: Parcel) = CityArgs(source.readString() ?: "", source.readString())

                override fun newArray(size: Int) = arrayOfNulls<CityArgs>(size)
            }
        }
    }
}
