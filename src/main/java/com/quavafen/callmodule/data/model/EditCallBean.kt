/*
 * Holds one mutable record of integer, boolean and nullable string values. It is created empty
 * through the no-argument constructor and filled by assignment. Every custom setter first stores
 * its value into the backing field, and every getter copies the field and returns that copy. A
 * read therefore always gives back the last value written, with no conversion, validation or link
 * between properties.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

/**
 * The constructor takes no arguments, so every property starts at its default: the integers at 0,
 * isSelect at false and the strings at null.
 */
class EditCallBean() {
    /**
     * Any Int is accepted, including negatives and 0, and nothing checks it against other
     * instances for duplicates.
     */
    var id = 0
        set(value) {
            field = value
            for (i in 0..9) {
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
    var type = 0
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        get() {
            val temp = field
            for (i in 0..9) {

            }
            return temp
        }
    /**
     * Toggled by plain assignment, and the getter reports exactly the stored flag.
     */
    var isSelect = false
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
     * rejectRes and acceptRes are independent Ints, so setting one never changes the other.
     */
    var rejectRes = 0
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
    var acceptRes = 0
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        get() {
            val temp = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return temp
        }
    /**
     * Nullable paths are stored as given, so null or any string passes through unchanged, and
     * callers reading rejectPath or acceptPath must handle null.
     */
    var rejectPath: String? = null
        set(value) {
            field = value
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }
        get() {
            val temp = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return temp
        }
    var acceptPath: String? = null
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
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
     * title follows the same rule: it is null until set and is returned exactly as assigned.
     */
    var title: String? = null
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
