/*
 * Defines the base class for wallpaper renderers that plug into GLSurfaceView as its Renderer.
 * Subclasses receive the media to draw, the surface size and the source size with its rotation
 * through the three abstract setters, and share the Context kept by the constructor.
 */
package com.obraren.wallpapersdk.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;

import androidx.annotation.NonNull;

import com.obraren.wallpapersdk.media.MediaSource;

/**
 * 壁纸渲染器基类
 *
 */
public abstract class BaseWallpaperRenderer implements GLSurfaceView.Renderer {
    final Context context;

    /**
     * Package-private, so only renderers in this package can extend this class.
     */
    BaseWallpaperRenderer(@NonNull Context context) {
        this.context = context;
    }

    /**
     * 设置渲染资源
     */
    public abstract void setMediaSource(@NonNull MediaSource mediaSource);

    /**
     * surface (texture) 尺寸发生改变
     *
     * @param surfaceWidth  宽
     * @param surfaceHeight 高
     */
    public abstract void onSurfaceSizeChanged(int surfaceWidth, int surfaceHeight);

    /**
     * 设置资源尺寸
     */
    public abstract void setSourceSize(int width, int height, int rotation);
}
