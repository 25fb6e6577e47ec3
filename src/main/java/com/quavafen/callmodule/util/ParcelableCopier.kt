/*
 * Duplicates a Parcelable through a pooled Parcel, recycling that Parcel on both the success and
 * the failure path.
 */
@file:JvmName("ParcelableCopier")

package com.quavafen.callmodule.util

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

// Copies the object by writing it into a Parcel and reading it back.
fun <T> copyParcelable(parcelable: Parcelable): T? {
    var obj: Parcelable? = null
    var parcel: Parcel? = null
    try {
        parcel = Parcel.obtain()
        parcel.writeParcelable(parcelable, 0)
        // Rewind so the read starts at the first byte written.
        parcel.setDataPosition(0)
        obj = parcel.readParcelable(parcelable::class.java.classLoader)
    } catch (e: Throwable) {
        parcel?.recycle()
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        throw e
    }
    parcel?.recycle()
    if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
    // The cast is unchecked, so a wrong T fails later at the caller.
    return obj as T
}
