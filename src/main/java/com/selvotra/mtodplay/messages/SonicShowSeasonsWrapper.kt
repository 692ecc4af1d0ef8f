/*
 * Wraps a list of season numbers as a Parcelable: writeToParcel stores the size and then each int,
 * and CREATOR reads them back in that same order.
 */
package com.selvotra.mtodplay.messages

import android.os.Parcel
import android.os.Parcelable

////////////////////////////////////////////////////////////////// SonicShowSeasonsWrapper //////////////////////////////////////////////////////////////////
//
// Parcelable wrapper class for our list of ints which represent the seasons in a show, so it can be sent as Intent extras
//

data class SonicShowSeasonsWrapper( val showSeasons: List<Int>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many ints follow.
        parcel.writeInt(showSeasons.size)
        for (s in showSeasons) parcel.writeInt(s)
    }

    class Creator : Parcelable.Creator<SonicShowSeasonsWrapper> {
        override fun createFromParcel(source: Parcel): SonicShowSeasonsWrapper {
            val count = source.readInt()
            val output = ArrayList<Int>(count)
            // Runs count times: for count 3, c takes 3, 2, 1 and reads three ints in written
            // order, while 0 gives an empty list.
            for (c in count downTo 1) {
                output.add(source.readInt())
            }
            return SonicShowSeasonsWrapper(output)
        }

        override fun newArray(size: Int): Array<SonicShowSeasonsWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SonicShowSeasonsWrapper> = Creator()
    }


}
