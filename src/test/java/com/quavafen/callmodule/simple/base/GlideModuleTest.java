package com.quavafen.callmodule.simple.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Glide takes the app's module: on a low-memory phone images decode in 16-bit colour. */
@RunWith(RobolectricTestRunner.class)
public class GlideModuleTest {

    @Test
    public void lowMemoryPhonesDecodeImagesIn16BitColour() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
        Glide.tearDown();
        DecodeFormat format = Glide.with(app).asBitmap().load("http://images.test/a.png").getOptions().get(Downsampler.DECODE_FORMAT);
        assertEquals(DecodeFormat.PREFER_RGB_565, format);
    }
}
