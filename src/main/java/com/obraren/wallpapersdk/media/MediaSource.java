package com.obraren.wallpapersdk.media;

import androidx.annotation.NonNull;

/**
 * What a wallpaper renderer shows: a video file, played on a loop, with its size.
 */
public final class MediaSource {

    private final String path;
    private final int width;
    private final int height;
    private final int rotation;

    public MediaSource(@NonNull String path, int width, int height, int rotation) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }
}
