package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.protobuf.CodedOutputStream;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.source.FallbackAdSource;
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

import backend.BackendServer;

/**
 * The public ad API: a worker asks the ad server for its position's config (data files under adnets/). The SDK
 * registers the networks of its params under their hidden (empty) names, so the configured network has no source
 * and the worker fails there.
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
        Files.write(new File(byBody, "adnets-csj").toPath(), positionReply("adnets-csj"));
        server = new BackendServer(data);
        System.setProperty("backend", server.start());
        // the app's own params name the networks by hidden (empty) ids, so its start registered none: start again with ids
        appParams = AdCoreConfig.getSceneParams();
        ReflectionHelpers.setStaticField(AdCoreConfig.class, "sdkReady", false);
        ReflectionHelpers.setStaticField(AdSourceManager.class, "instance", null);
        AdCoreConfig.initFull(RuntimeEnvironment.getApplication(), SceneAdParams.builder()
                .csjAppId("5001").gdtAppId("1101").kuaiShouAppId("901").baiduAppId("b01").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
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

    @Test
    public void theConfiguredNetworkHasNoSourceSoTheWorkerFails() throws Exception {
        load("adnets-csj");
        assertTrue(server.getRequests().stream().anyMatch(request -> request.body.contains("adnets-csj")));
        assertNull(AdSourceManager.getInstance().getSource("CSJ"));
        assertTrue(AdSourceManager.getInstance().getSource("") instanceof FallbackAdSource);
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void aPositionWithoutConfigFails() throws Exception {
        load("adnets-none");
        assertEquals(Arrays.asList("failed"), events);
    }
}
