package com.obraren.wallpapersdk.service;

/**
 * 壁纸服务回调
 *
 */
public interface WallpaperServiceCallback {

    /**
     * 是否可见
     *
     * @param visible whether the wallpaper is visible
     */
    void onVisibilityChanged(boolean visible);
}
