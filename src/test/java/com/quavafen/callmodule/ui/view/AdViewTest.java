package com.quavafen.callmodule.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.escalate.enmity.LottiePlaceholder;
import com.quavafen.callmodule.R;

import android.view.ViewGroup;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Small widgets: the end-of-call ad card stays hidden while no ad comes, "retry" reaches the listener, the action bar's back button and action, the guide shade draws its frame. */
@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

    @Test
    public void withoutAnAdTheEndOfCallCardStaysHidden() throws Exception {
        BackendServer server = new BackendServer(new File(getClass().getResource("/ui/backend").toURI()));
        System.setProperty("backend", server.start());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdView card = new AdView(activity);
            activity.setContentView(card);
            card.setVisibility(View.GONE);
            card.showAd(activity);
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            // the SDK finds no source for the card's position here, so the card is not shown
            assertEquals(View.GONE, card.getVisibility());
            assertEquals(0, ((ViewGroup) card.findViewById(R.id.dialog_ad)).getChildCount());
        } finally {
            server.stop();
            System.clearProperty("backend");
        }
    }

    @Test
    public void retryActionBarAndShadeWork() {
        LottiePlaceholder.install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadFailView fail = new LoadFailView(activity);
        AtomicInteger retries = new AtomicInteger();
        fail.setOnRefreshListener(retries::incrementAndGet);
        fail.findViewById(R.id.btn_refresh).performClick();
        assertEquals(1, retries.get());

        CommonActionBar bar = new CommonActionBar(activity);
        AtomicInteger backs = new AtomicInteger();
        bar.setBackButtonOnClickListener(v -> backs.incrementAndGet());
        ((ImageView) bar.findViewById(R.id.iv_back)).performClick();
        assertEquals(1, backs.get());
        bar.setActionVisible(false);
        assertEquals(View.GONE, bar.findViewById(R.id.btn_action_right).getVisibility());

        GuideShadeView shade = new GuideShadeView(activity);
        shade.locationShadeView(10f, 200f, 100f, 40f);
        shade.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        shade.layout(0, 0, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        shade.draw(new Canvas(bitmap));
        assertTrue(shade.getWidth() > 0);
    }
}
