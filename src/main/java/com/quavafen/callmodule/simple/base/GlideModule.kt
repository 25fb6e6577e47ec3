/*
 * Sets app-wide Glide defaults. The decode format is chosen by the device's RAM class, hardware
 * bitmaps are disallowed for every request, and the memory cache is an LRU sized by Glide's
 * calculator for two screens of pixels. Manifest parsing is turned off, so Glide does not look for
 * modules declared in the manifest.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

import com.quavafen.callshow.StringDecoder

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, glideBuilder: GlideBuilder) {
        val requestOptions = RequestOptions()
        val systemService = context.getSystemService(ActivityManager::class.java)
        val activityManager = systemService as ActivityManager
        // Low-RAM devices decode to RGB_565 at 2 bytes per pixel instead of ARGB_8888 at 4, which
        // halves bitmap memory but drops alpha.
        val format = if (activityManager.isLowRamDevice) {
            DecodeFormat.PREFER_RGB_565
        } else {
            DecodeFormat.PREFER_ARGB_8888
        }
        requestOptions.format(format)
        requestOptions.disallowHardwareConfig()
        glideBuilder.setDefaultRequestOptions(requestOptions)
        val calculatorBuilder = MemorySizeCalculator.Builder(context)
        // Sizes the memory cache for two screens' worth of pixel data.
        calculatorBuilder.setMemoryCacheScreens(2f)
        val calculator = calculatorBuilder.build()
        val memoryCacheSize = calculator.memoryCacheSize
        glideBuilder.setMemoryCache(LruResourceCache(memoryCacheSize.toLong()))
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
