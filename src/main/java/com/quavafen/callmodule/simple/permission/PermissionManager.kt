/*
 * Holds permission-request state in a process-wide singleton: the permissions of interest and one
 * listener for the outcome. The object only stores the two values and neither requests permissions
 * nor calls the listener itself. @JvmStatic exposes both as static accessors for Java callers.
 */
package com.quavafen.callmodule.simple.permission

import android.os.Build

object PermissionManager {

    /**
     * Holds one listener at a time; assigning a new one replaces the previous one, and it starts
     * as null.
     */
    @JvmStatic
    var callback: PermissionResultListener? = null
        get() {
            val value = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * Starts as an empty list; assignment replaces the whole list rather than adding to it.
     */
    @JvmStatic
    var permissions: List<String> = ArrayList()
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * Three outcomes a listener must handle; the names stand as declared.
     */
    interface PermissionResultListener {

        fun denied()

        fun forceDenied()

        fun grated()

    }

}
