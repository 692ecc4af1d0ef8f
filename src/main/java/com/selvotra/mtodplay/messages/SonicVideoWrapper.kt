/*
 * Parcels a SonicVideo by Java serialization, the same way the show wrapper does: one value is
 * written, then one is read back and cast.
 */
package com.selvotra.mtodplay.messages

import android.os.Parcel
import android.os.Parcelable

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo

data class SonicVideoWrapper(val video: SonicVideo): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(video)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<SonicVideoWrapper> {
        override fun createFromParcel(parcel: Parcel) = SonicVideoWrapper(parcel.readSerializable() as SonicVideo)

        override fun newArray(size: Int) = arrayOfNulls<SonicVideoWrapper>(size)
    }
}
