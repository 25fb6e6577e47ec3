/*
 * Contract for classes that draw a NativeAd into their own view.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

public interface BannerRender { void render(NativeAd<?> ad); }
