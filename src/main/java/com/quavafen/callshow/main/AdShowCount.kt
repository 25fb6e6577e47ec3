/*
 * Carries a display count and a millisecond timestamp as a Parcelable, so the pair can be written
 * to and read back from parcel-based storage; only the count has a getter, while the timestamp is
 * only parceled and printed.
 */
package com.quavafen.callshow.main

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder

class AdShowCount(
    private val todayCount: Int,
    private val lastTimed: Long
) : Parcelable {

    fun getTodayCount(): Int {
        val count = todayCount
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return count
    }

    override fun describeContents(): Int {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return 0
    }

    override fun toString() = buildString {
        append(StringDecoder.decode(""))
        append(todayCount)
        append("")
        append(lastTimed)
        append(')')
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The int is written before the long, and createFromParcel reads them in that same order,
        // so changing either side alone garbles stored values.
        parcel.writeInt(todayCount)
        parcel.writeLong(lastTimed)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    companion object CREATOR : Parcelable.Creator<AdShowCount> {
        override fun createFromParcel(parcel: Parcel): AdShowCount {
            val todayCount = parcel.readInt()
            val lastTimed = parcel.readLong()
            return AdShowCount(todayCount, lastTimed)
        }

        override fun newArray(size: Int): Array<AdShowCount?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }
}
