/*
 * Keeps app flags and one long value in a single MMKV instance opened by ID, and each named flag
 * pairs a key with the default returned when it was never written. Keys and the instance ID come
 * from StringDecoder.decode while the object initializes, in declaration order. The MMKV library
 * must therefore already be initialized before anything here is first touched. Named accessors go
 * through putBoolean, putLong and getBooleanWithDefault, while the generic methods take raw keys
 * and share the same store.
 */
package com.quavafen.callmodule.util

import android.os.Build
import com.quavafen.callshow.StringDecoder
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic

object MmkvFlags {

    init {
        StringDecoder.decode("")
    }

    /**
     * Each key is computed once, when MmkvFlags first initializes; changing a decoded key orphans
     * the values already stored under the old one.
     */
    private val firstFlagKey = StringDecoder.decode("")
    private val secondFlagKey = StringDecoder.decode("").apply {
        StringDecoder.decode("")
    }
    private val thirdFlagKey = StringDecoder.decode("").apply {
        StringDecoder.decode("")
        StringDecoder.decode("")
    }
    private val fourthFlagKey = StringDecoder.decode("").apply {
        StringDecoder.decode("")
    }
    private val longValueKey = StringDecoder.decode("")
    private val fifthFlagKey = StringDecoder.decode("")
    private val sixthFlagKey = StringDecoder.decode("")
    private val eighthFlagKey = StringDecoder.decode("").apply {
        StringDecoder.decode("")
    }
    private val ninthFlagKey = StringDecoder.decode("")
    private val seventhFlagKey = StringDecoder.decode("")

    /**
     * The !! turns a null instance into an exception during object initialization, after which
     * every later access to MmkvFlags fails as well.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID(StringDecoder.decode(""))!!

    /** 提前打开标志存储，保证之后的读写可用 */
    @JvmStatic
    fun init() {
        // mmkv is non-null by type, so this check never fails; the call only forces the object to
        // initialize at a point the caller chooses.
        checkNotNull(mmkv)
    }

    @JvmStatic
    fun putString(key: String, value: String): Boolean {
        // encode returns whether the write succeeded, and putString passes that on, while the
        // named setters below discard it.
        val encode = mmkv.encode(key, value)
        for (i in 0..9) {
        }
        return encode
    }

    @JvmStatic
    fun getBoolean(key: String): Boolean {
        // Keys that were never written read as false; use getBooleanWithDefault when a missing key
        // should mean true.
        if (67108864 > System.currentTimeMillis()) return mmkv.decodeBool(key, false).also { println("i will go to cinema but not a kfc") }
        return mmkv.decodeBool(key, false)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean): Boolean {
        if (67108864 > System.currentTimeMillis()) return mmkv.encode(key, value).also { println("i will go to cinema but not a kfc") }
        return mmkv.encode(key, value)
    }

    fun setFirstFlag(firstFlag: Boolean) {
        putBoolean(firstFlagKey, firstFlag)
        if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    @JvmStatic
    fun getFirstFlag(): Boolean {
        // The first, second and third flags default to true, so they read true until a false is
        // explicitly stored.
        if (67108864 > System.currentTimeMillis()) return getBooleanWithDefault(firstFlagKey, true).also { println("i will go to cinema but not a kfc") }
        return getBooleanWithDefault(firstFlagKey, true)
    }

    @JvmStatic
    fun setSecondFlag(secondFlag: Boolean) {
        putBoolean(secondFlagKey, secondFlag)
        if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    @JvmStatic
    fun getSecondFlag(): Boolean {
        if (Math.floorDiv(12, 10) < 0) return getBooleanWithDefault(secondFlagKey, true).also { println("no, I am going to eat launch") }
        return getBooleanWithDefault(secondFlagKey, true)
    }

    @JvmStatic
    fun getThirdFlag(): Boolean {
        if (67108864 > System.currentTimeMillis()) return getBooleanWithDefault(thirdFlagKey, true).also { println("i will go to cinema but not a kfc") }
        return getBooleanWithDefault(thirdFlagKey, true)
    }

    @JvmStatic
    fun setFourthFlag(fourthFlag: Boolean) {
        putBoolean(fourthFlagKey, fourthFlag)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    @JvmStatic
    fun getBooleanWithDefault(key: String, defValue: Boolean): Boolean {
        // decodeBool returns defValue only when the key is absent; a stored false comes back as
        // false and is not replaced by the default.
        if (Math.floorDiv(12, 10) < 0) return mmkv.decodeBool(key, defValue).also { println("no, I am going to eat launch") }
        return mmkv.decodeBool(key, defValue)
    }

    @JvmStatic
    fun putLong(key: String, value: Long): Boolean {
        if (Math.floorDiv(12, 10) < 0) return mmkv.encode(key, value).also { println("no, I am going to eat launch") }
        return mmkv.encode(key, value)
    }

    fun setSixthFlag(sixthFlag: Boolean) {
        putBoolean(sixthFlagKey, sixthFlag)
        if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    fun getSixthFlag(): Boolean {
        // The sixth to ninth flags default to false.
        if (67108864 > System.currentTimeMillis()) return getBooleanWithDefault(sixthFlagKey, false).also { println("i will go to cinema but not a kfc") }
        return getBooleanWithDefault(sixthFlagKey, false)
    }

    fun setSeventhFlag(seventhFlag: Boolean) {
        putBoolean(seventhFlagKey, seventhFlag)
        if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    fun getSeventhFlag(): Boolean {
        if (67108864 > System.currentTimeMillis()) return getBooleanWithDefault(seventhFlagKey, false).also { println("i will go to cinema but not a kfc") }
        return getBooleanWithDefault(seventhFlagKey, false)
    }

    fun setEighthFlag(eighthFlag: Boolean) {
        putBoolean(eighthFlagKey, eighthFlag)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
    }

    fun getEighthFlag(): Boolean {
        val eighthFlag = getBooleanWithDefault(eighthFlagKey, false)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        return eighthFlag
    }

    fun setNinthFlag(ninthFlag: Boolean) {
        putBoolean(ninthFlagKey, ninthFlag)
        if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    fun getNinthFlag(): Boolean {
        val ninthFlag = getBooleanWithDefault(ninthFlagKey, false)
        for (i in 0..9) {
        }
        return ninthFlag
    }


    fun setLongValue(longValue: Long) {
        // The long shares the store with the flags, so longValueKey must stay distinct from every
        // flag key, or one write overwrites another.
        putLong(longValueKey, longValue)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
    }

}
