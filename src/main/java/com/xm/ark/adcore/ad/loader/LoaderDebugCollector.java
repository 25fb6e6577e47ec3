package com.xm.ark.adcore.ad.loader;

import java.util.ArrayList;
import java.util.List;

/**
 * In debug builds, keeps the messages of the loaders that a request could not build.
 */
class LoaderDebugCollector extends PositionPlatformFilter {
    private final List<String> messages = new ArrayList<>();

    void add(String message) {
        messages.add(message);
    }

    List<String> getMessages() {
        return messages;
    }
}
