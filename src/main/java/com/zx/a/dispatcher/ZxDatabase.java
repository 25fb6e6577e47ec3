package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

/** The SDK's own SQLite database (holds the encrypted store's table). */
public class ZxDatabase extends BaseDatabase {
    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getName() {
        return StringDecoder.decode("") + "zx.db";
    }
}
