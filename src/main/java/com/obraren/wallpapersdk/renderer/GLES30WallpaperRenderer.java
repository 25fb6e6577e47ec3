package com.obraren.wallpapersdk.renderer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.obraren.wallpapersdk.media.MediaSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a looping video over the whole wallpaper with OpenGL ES 3.0: the video plays into a
 * SurfaceTexture bound to an external texture, which is drawn centre-cropped to the surface.
 */
public class GLES30WallpaperRenderer extends BaseWallpaperRenderer {

    private static final String VERTEX_SHADER = "#version 300 es\n"
            + "in vec4 aPosition;\n"
            + "in vec4 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "out vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER = "#version 300 es\n"
            + "#extension GL_OES_EGL_image_external_essl3 : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "in vec2 vTexCoord;\n"
            + "out vec4 fragColor;\n"
            + "void main() {\n"
            + "  fragColor = texture(uTexture, vTexCoord);\n"
            + "}\n";

    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private final GLSurfaceView surfaceView;
    private final float[] texMatrix = new float[16];
    private final FloatBuffer vertexBuffer = floats(VERTICES);
    private FloatBuffer texBuffer = floats(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});

    private MediaSource mediaSource;
    private MediaPlayer player;
    private SurfaceTexture surfaceTexture;
    private int program;
    private int textureId;
    private int surfaceWidth;
    private int surfaceHeight;
    private int sourceWidth;
    private int sourceHeight;
    private int sourceRotation;

    public GLES30WallpaperRenderer(@NonNull Context context, @NonNull GLSurfaceView surfaceView) {
        super(context);
        this.surfaceView = surfaceView;
    }

    private static FloatBuffer floats(float[] values) {
        FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(values).position(0);
        return fb;
    }

    /** Asks the view to draw the next frame (the video has one ready). */
    void requestRender() {
        surfaceView.requestRender();
    }

    @Override
    public void setMediaSource(@NonNull MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        setSourceSize(mediaSource.getWidth(), mediaSource.getHeight(), mediaSource.getRotation());
        if (surfaceTexture != null) {
            startPlayer();
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        updateCrop();
    }

    @Override
    public void setSourceSize(int width, int height, int rotation) {
        sourceRotation = ((rotation % 360) + 360) % 360;
        boolean swap = sourceRotation == 90 || sourceRotation == 270;
        sourceWidth = swap ? height : width;
        sourceHeight = swap ? width : height;
        updateCrop();
    }

    /** Crops the texture so that the video fills the surface without stretching. */
    private void updateCrop() {
        float u0 = 0f, v0 = 0f, u1 = 1f, v1 = 1f;
        if (surfaceWidth > 0 && surfaceHeight > 0 && sourceWidth > 0 && sourceHeight > 0) {
            float surfaceRatio = (float) surfaceWidth / surfaceHeight;
            float sourceRatio = (float) sourceWidth / sourceHeight;
            if (sourceRatio > surfaceRatio) {
                float keep = surfaceRatio / sourceRatio;
                u0 = (1f - keep) / 2f;
                u1 = u0 + keep;
            } else {
                float keep = sourceRatio / surfaceRatio;
                v0 = (1f - keep) / 2f;
                v1 = v0 + keep;
            }
        }
        texBuffer = floats(new float[]{u0, v0, u1, v0, u0, v1, u1, v1});
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = buildProgram();
        int[] textures = new int[1];
        GLES30.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this));
        if (mediaSource != null) {
            startPlayer();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES30.glViewport(0, 0, width, height);
        onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES30.glClearColor(0f, 0f, 0f, 1f);
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT);
        if (surfaceTexture == null || program == 0) {
            return;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        GLES30.glUseProgram(program);
        int position = GLES30.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES30.glGetAttribLocation(program, "aTexCoord");
        GLES30.glUniformMatrix4fv(GLES30.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "uTexture"), 0);
        GLES30.glEnableVertexAttribArray(position);
        GLES30.glVertexAttribPointer(position, 2, GLES30.GL_FLOAT, false, 0, vertexBuffer);
        GLES30.glEnableVertexAttribArray(texCoord);
        GLES30.glVertexAttribPointer(texCoord, 2, GLES30.GL_FLOAT, false, 0, texBuffer);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
        GLES30.glDisableVertexAttribArray(position);
        GLES30.glDisableVertexAttribArray(texCoord);
    }

    private void startPlayer() {
        releasePlayer();
        MediaPlayer mp = new MediaPlayer();
        Surface surface = new Surface(surfaceTexture);
        try {
            mp.setDataSource(mediaSource.getPath());
            mp.setSurface(surface);
            mp.setLooping(true);
            mp.setVolume(0f, 0f);
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.prepareAsync();
            player = mp;
        } catch (IOException | RuntimeException e) {
            Log.e("GLES30WallpaperRenderer", "Cannot play video", e);
            mp.release();
        } finally {
            surface.release();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES30.glCreateShader(type);
        GLES30.glShaderSource(shader, source);
        GLES30.glCompileShader(shader);
        int[] ok = new int[1];
        GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, ok, 0);
        if (ok[0] == 0) {
            GLES30.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static int buildProgram() {
        int vs = compile(GLES30.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fs = compile(GLES30.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        if (vs == 0 || fs == 0) {
            return 0;
        }
        int program = GLES30.glCreateProgram();
        GLES30.glAttachShader(program, vs);
        GLES30.glAttachShader(program, fs);
        GLES30.glLinkProgram(program);
        int[] ok = new int[1];
        GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, ok, 0);
        if (ok[0] == 0) {
            GLES30.glDeleteProgram(program);
            return 0;
        }
        return program;
    }
}
