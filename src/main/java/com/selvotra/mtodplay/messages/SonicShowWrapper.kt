/*
 * Lets a SonicShow travel in a Parcel as one Java-serialized value, read back through the static
 * CREATOR.
 */
package com.selvotra.mtodplay.messages

import android.os.Parcel
import android.os.Parcelable

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

data class SonicShowWrapper(val show: SonicShow): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(show)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<SonicShowWrapper> {
        /**
         * Reads back the one value writeToParcel wrote; a parcel holding another type fails this
         * cast.
         */
        override fun createFromParcel(parcel: Parcel) = SonicShowWrapper(parcel.readSerializable() as SonicShow)

        override fun newArray(size: Int) = arrayOfNulls<SonicShowWrapper>(size)
    }
}
