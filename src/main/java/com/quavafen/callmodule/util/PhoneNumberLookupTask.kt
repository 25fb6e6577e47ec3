/*
 * Looks up region and provider data for a phone number in a binary asset and passes the result to
 * the callback. run reads the whole asset into memory and binary-searches 9-byte index records
 * keyed by the number's first seven digits. On a match it copies the text fields into the supplied
 * PhoneNumberInfo. The callback fires once, after a normal finish or an IOException, and result is
 * left untouched when nothing matched.
 */
package com.quavafen.callmodule.util

import android.content.Context
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callshow.StringDecoder
import unnamed.ResultCallback3
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

class PhoneNumberLookupTask(
    private val context: Context,
    private val phoneNumber: String,
    private val callback: ResultCallback3<PhoneNumberInfo>,
    private val result: PhoneNumberInfo
) : Runnable {
    override fun run() {
        try {
            // Indexed by the one-byte field of a matched record; slot 0 stays null.
            val providerMapping = arrayOfNulls<String>(7)
            providerMapping[0] = null
            providerMapping[1] = StringDecoder.decode("")
            providerMapping[2] = StringDecoder.decode("")
            providerMapping[3] = StringDecoder.decode("")
            providerMapping[4] = StringDecoder.decode("")
            providerMapping[5] = StringDecoder.decode("")
            providerMapping[6] = StringDecoder.decode("")
            val inputStream = context.assets.open(StringDecoder.decode(""))
            val available = inputStream.available()
            val bout = ByteArrayOutputStream(available)
            val buffer = ByteArray(1024)
            while (true) {
                val len = inputStream.read(buffer)
                if (len == -1) break
                bout.write(buffer, 0, len)
            }
            val phoneBytes = bout.toByteArray()
            val byteBuffer = ByteBuffer.wrap(phoneBytes)
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
            // The first little-endian int is skipped; the second gives the byte offset where the
            // index records start.
            byteBuffer.int
            val offset = byteBuffer.int
            var high = (phoneBytes.size - offset) / 9
            // Non-digits are dropped and at most seven digits kept, e.g. "138-0013-8000" gives
            // 1380013; an empty or unparsable prefix becomes -1.
            val prefixPhoneNum = phoneNumber.filter { it.isDigit() }.take(7).toIntOrNull() ?: -1
            var low = 0
            // 按号码前7位在 9 字节一条的索引区中二分查找
            while (low <= high) {
                val m = (low + high) shr 1
                // Each record is a 4-byte prefix, a 4-byte text position and a 1-byte provider
                // index; with offset 100, m = 50 reads from byte 550.
                val position = m * 9 + offset
                if (position >= phoneBytes.size) break
                byteBuffer.position(position)
                val phoneFromFile = byteBuffer.int
                if (phoneFromFile > prefixPhoneNum) {
                    high = m - 1
                } else if (phoneFromFile < prefixPhoneNum) {
                    low = m + 1
                } else {
                    //匹配到了
                    val pos = byteBuffer.int
                    val index = byteBuffer.get().toInt()
                    var begin = pos
                    var end = -1
                    // The record text runs from pos to the first zero byte before the index area;
                    // end holds its length, not an end position.
                    for (i in pos until offset) {
                        if (phoneBytes[i].toInt() == 0) {
                            end = i - begin
                            break
                        }
                    }
                    val mString = String(phoneBytes, begin, end, StandardCharsets.UTF_8)
                    // Fields 0 to 3 of the split text fill province, city, zip code and area code,
                    // in that order.
                    val results = mString.split(StringDecoder.decode("").toRegex()).toTypedArray()
                    result.phoneNumber = phoneNumber
                    result.province = results[0]
                    result.city = results[1]
                    result.zipCode = results[2]
                    result.areaCode = results[3]
                    result.phoneType = providerMapping[index]
                    break
                }
            }
            callback.accept(result)
        } catch (e: IOException) {
            e.printStackTrace()
            callback.accept(result)
        }
    }
}
