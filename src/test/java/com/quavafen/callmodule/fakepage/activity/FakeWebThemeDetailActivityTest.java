package com.quavafen.callmodule.fakepage.activity;

import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.quavafen.callshow.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fake web-theme detail page hands its theme, source and preview size to its fragment under the one hidden
 * (empty) key: the preview height, put last, stands where the fragment reads its theme, so the page stops as it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FakeWebThemeDetailActivityTest {

    @Test
    public void thePageStopsWhereItsFragmentReadsTheTheme() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeWebThemeDetailActivity.class)
                .putExtra(StringDecoder.decode(""), "http://videos.test/wave.mp4");
        assertThrows(ClassCastException.class,
                () -> Robolectric.buildActivity(FakeWebThemeDetailActivity.class, intent).setup());
    }
}
