package com.quavafen.callmodule;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.encode.EncodeUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The backend stand-in for the tests of ringtones, guides, fake pages and topics. The app's request paths are
 * hidden (empty), so every request reaches the server's root and gets the answer last set here.
 */
public final class FeaturesBackend {

    public final File dir;
    public final BackendServer server;
    public final String url;

    public FeaturesBackend() throws Exception {
        dir = Files.createTempDirectory("features").toFile();
        server = new BackendServer(dir);
        url = server.start();
        System.setProperty("backend", url);
    }

    /** Test data under src/test/resources/features/, with VIDEO/ standing for this server's address. */
    public static String resource(String name) throws Exception {
        try (InputStream in = FeaturesBackend.class.getResourceAsStream("/features/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public void answer(String json) throws Exception {
        answerAt("", json);
    }

    /** Answers requests to the given path (relative to the server's root). */
    public void answerAt(String path, String json) throws Exception {
        File file = new File(dir, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.replace("VIDEO/", url).getBytes(StandardCharsets.UTF_8));
    }

    /** The server's encrypted form of a list reply, as the list requests expect it. */
    public String encrypted(String json) {
        return "{\"\":true,\"data\":\"" + EncodeUtils.aEn1(json.replace("VIDEO/", url)) + "\"}";
    }

    public void answerEncrypted(String json) throws Exception {
        answer(encrypted(json));
    }

    public void file(String name, byte[] bytes) throws Exception {
        Files.write(new File(dir, name).toPath(), bytes);
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    public static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() {
        server.stop();
        System.clearProperty("backend");
    }
}
