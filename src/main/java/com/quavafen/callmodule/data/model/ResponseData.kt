/*
 * Holds a status, a code and a message as mutable properties seeded from the constructor
 * arguments. Each setter writes the backing field, and each getter returns the stored value
 * unchanged. The class is open, so other types can extend it.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

/**
 * All three parameters have defaults, so ResponseData() starts with status and code at 0, and
 * named arguments can set any subset of them.
 */
open class ResponseData(
    status: Int = 0,
    code: Int = 0,
    message: String = ""
) {
    var status = status
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        get() {
            val temp = field
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            return temp
        }
    /**
     * status and code are separate Ints with no range check, so setting one leaves the other as it
     * was.
     */
    var code = code
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        get() {
            val temp = field
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return temp
        }
    var message = message
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        get() {
            val temp = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return temp
        }
}
