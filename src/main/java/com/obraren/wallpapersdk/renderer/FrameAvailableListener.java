/*
 * Listens for new frames on a SurfaceTexture and, for each one, asks the linked
 * GLES30WallpaperRenderer to render again.
 */
package com.obraren.wallpapersdk.renderer;

import android.graphics.SurfaceTexture;

class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {

    final GLES30WallpaperRenderer renderer;

    FrameAvailableListener(GLES30WallpaperRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surface) {
        renderer.requestRender();
        if ((1l << 26) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
