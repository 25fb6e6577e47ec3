package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.xm.ark.baiducore.baiduSource;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.protobuf.CodedOutputStream;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adstandin.PlainAd;
import backend.BackendServer;

/**
 * The public ad API: a worker asks the ad server for its position's config (data files under adnets/), the
 * configured network's loader loads a plain ad from the SDK stand-in, and the ad's events reach the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private BackendServer server;
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;
    private SceneAdParams appParams;

    @Before
    public void setUp() throws Exception {
        File data = Files.createTempDirectory("adnets").toFile();
        File byBody = new File(data, "by-body");
        byBody.mkdir();
        for (String position : new String[]{"adnets-csj", "adnets-gdt", "adnets-ks", "adnets-baidu", "adnets-waterfall",
                "adnets-bidding", "adnets-layer", "adnets-cache"}) {
            Files.write(new File(byBody, position).toPath(), positionReply(position));
        }
        server = new BackendServer(data);
        System.setProperty("backend", server.start());
        // the app's own params name the networks by hidden (empty) ids, so its start registered none: start again with ids
        appParams = AdCoreConfig.getSceneParams();
        ReflectionHelpers.setStaticField(AdCoreConfig.class, "sdkReady", false);
        ReflectionHelpers.setStaticField(AdSourceManager.class, "instance", null);
        AdCoreConfig.initFull(RuntimeEnvironment.getApplication(), SceneAdParams.builder()
                .csjAppId("5001").gdtAppId("1101").kuaiShouAppId("901").baiduAppId("b01").build());
        PlainAd.NOTICES.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
        ReflectionHelpers.setField(com.xm.ark.adcore.ad.loader.config.AdConfigManager.getInstance(), "bidType", null);
        ReflectionHelpers.setStaticField(AdCoreConfig.class, "sceneParams", appParams);
    }

    /** The ad server's reply for a position: the position config of its data file in the server's envelope. */
    private static byte[] positionReply(String position) throws Exception {
        String json;
        try (InputStream in = AdWorkerTest.class.getResourceAsStream("/adnets/" + position + ".json")) {
            json = new String(in.readAllBytes(), "UTF-8");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream envelope = CodedOutputStream.newInstance(out);
        envelope.writeBytes(3, AdConfigProto.AdConfigResp.newBuilder().setData(json).build().toByteString());
        envelope.flush();
        return out.toByteArray();
    }

    private AdWorker load(String position) throws InterruptedException {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, new IAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdShowed() { events.add("showed"); }
            public void onAdShowFailed() { events.add("showFailed"); }
            public void onAdClosed() { events.add("closed"); }
            public void onRewardFinish() { events.add("reward"); }
            public void onSkippedVideo() { events.add("skipped"); }
            public void onStimulateSuccess() { events.add("stimulate"); }
            public void onVideoFinish() { events.add("videoFinish"); }
        });
        worker.load();
        runUntil("loaded");
        return worker;
    }

    private void runUntil(String event) throws InterruptedException {
        for (int i = 0; i < 100 && !events.contains(event) && !events.contains("failed"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
        ShadowLooper.idleMainLooper();
    }

    private void showAndRunUntil(AdWorker worker, String event) throws InterruptedException {
        worker.show(activity);
        runUntil(event);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void csjBannerLoadsShowsInTheContainerAndReportsClickAndClose() throws Exception {
        AdWorker worker = load("adnets-csj");
        assertEquals(Arrays.asList("loaded"), events);
        showAndRunUntil(worker, "showed");
        View ad = container.getChildAt(container.getChildCount() - 1);
        assertEquals("Ad", ((TextView) ad).getText().toString());
        ad.performClick();
        ad.performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void aPositionWithoutConfigFails() throws Exception {
        load("adnets-none");
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void whenTheFirstLayerFailsTheNextLayersAdIsLoaded() throws Exception {
        AdWorker worker = load("adnets-waterfall");
        assertEquals(Arrays.asList("loaded"), events);
        assertTrue(worker.getSucceedLoader().getSource() instanceof baiduSource);
    }

    @Test
    public void gdtInterstitialLoadsAndShows() throws Exception {
        showAndRunUntil(load("adnets-gdt"), "closed");
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "reward", "closed"), events);
    }

    @Test
    public void kuaishouFeedLoadsAndShows() throws Exception {
        showAndRunUntil(load("adnets-ks"), "showed");
        assertEquals(Arrays.asList("loaded", "showed"), events);
    }

    @Test
    public void baiduExpressLoadsAndShows() throws Exception {
        showAndRunUntil(load("adnets-baidu"), "showed");
        assertEquals(Arrays.asList("loaded", "showed"), events);
    }

    /**
     * Bidding group: both networks bid (each stand-in's price is the number after '@' in its id); the higher bid
     * (GDT 5.00 over Baidu 3.00) is shown and its SDK hears it won.
     */
    @Test
    public void theHigherBidIsShownAndHearsItWon() throws Exception {
        // the ad server's source config names the bidding kind; 0 is client-side (C2S) bidding, the SDK's default 1 asks the server
        ReflectionHelpers.setField(com.xm.ark.adcore.ad.loader.config.AdConfigManager.getInstance(), "bidType", 0);
        AdWorker worker = load("adnets-bidding");
        assertTrue(worker.getSucceedLoader().getSource() instanceof com.xm.ark.gdtcore.GDTSource);
        assertEquals(5.0, worker.getSucceedLoader().getEcpm(), 0.001);
        showAndRunUntil(worker, "showed");
        assertTrue(events.contains("showed"));
        assertTrue(PlainAd.NOTICES.toString(), PlainAd.NOTICES.contains("gdt win"));
    }

    /** Two ads loaded in one waterfall layer: the layer takes them in inSort order, not by their eCPM. */
    @Test
    public void withinALayerTheFirstInOrderIsShown() throws Exception {
        AdWorker worker = load("adnets-layer");
        showAndRunUntil(worker, "showed");
        assertEquals("baidu-low", worker.getSucceedLoader().getPositionId());
    }

    /** A position with caching on: an ad loaded and not shown is what the next worker of that position gets. */
    @Test
    public void anUnshownAdIsReusedByTheNextWorkerOfThePosition() throws Exception {
        AdWorker first = load("adnets-cache");
        events.clear();
        AdWorker second = load("adnets-cache");
        assertEquals(Arrays.asList("loaded"), events);
        assertSame(first.getSucceedLoader(), second.getSucceedLoader());
        showAndRunUntil(second, "showed");
        assertTrue(events.contains("showed"));
    }
}
