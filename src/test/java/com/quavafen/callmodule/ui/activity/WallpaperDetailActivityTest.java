package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quavafen.callmodule.R;

import java.io.File;

import backend.BackendServer;
import unnamed.CallShowPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "Set as wallpaper" downloads the static wallpaper from its address and hands the picture on to be set; a picture
 * that can't be loaded takes the loading view away.
 * (WallpaperManager itself can't load under this Robolectric's Android 15: its class needs
 * android.app.wallpaper.WallpaperDescription, which the android-all jar here lacks.)
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {

    @Test
    public void setButtonDownloadsThePictureToSet() throws Exception {
        BackendServer server = new BackendServer(new File(getClass().getResource("/ui/backend").toURI()));
        String base = server.start();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                    .putExtra("", base + "wallpaper.png");
            WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
            File picture = new File(CallShowPaths.INSTANCE.getFileAbsolutePath(base + "wallpaper.png"));
            picture.delete();

            activity.findViewById(R.id.set_button).performClick();
            ThemeDetailActTest.run(1500);
            assertEquals(73, picture.length());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPictureThatFailsToLoadTakesTheLoadingAway() throws Exception {
        BackendServer server = new BackendServer(new File(getClass().getResource("/ui/backend").toURI()));
        String base = server.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                    .putExtra("", base + "missing.png");
            WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
            ThemeDetailActTest.run(1500);
            assertEquals(View.GONE, activity.findViewById(R.id.permissions).getVisibility());
        } finally {
            server.stop();
        }
    }
}
