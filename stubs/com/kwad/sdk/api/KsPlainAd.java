/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the code calls.
 * What every stand-in Kuaishou ad has: the extra info of its request and its price.
 */
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

abstract class KsPlainAd {
    private final Map<String, Object> mediaExtra = new HashMap<>();

    KsPlainAd(KsScene scene) {
        mediaExtra.put("llsid", "ks-" + scene.getPosId() + "-" + System.nanoTime());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /** The price in cents. */
    public int getECPM() {
        return 100;
    }
}
