/*
 * Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only the members the code calls.
 * The extra info every loaded ad carries (its request id and price).
 */
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

final class MediaExtra {
    private MediaExtra() {
    }

    static Map<String, Object> of(AdSlot slot) {
        Map<String, Object> map = new HashMap<>();
        map.put("request_id", "csj-" + slot.getCodeId() + "-" + System.nanoTime());
        map.put("price", 0);
        return map;
    }
}
