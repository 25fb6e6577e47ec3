package com.zx.a.dispatcher;

import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The id-change listeners registered per app key. */
public class ListenerStore {
    public final Map<String, LinkedList<ZXIDChangedListener>> listeners = new ConcurrentHashMap<>();
}
