/*
 * Opens a MediaDrm for a fixed UUID, reads one byte-array property, Base64-encodes it and passes
 * the text to the callback. On any failure the callback still runs, with an empty string.
 */
package com.zx.a.dispatcher;

import android.media.MediaDrm;
import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Callback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DrmIdFetcher implements Runnable {
    public final Callback callback;

    public DrmIdFetcher(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MediaDrm mediaDrm = null;
        String drmId = "";

        try {
            // The two longs are the UUID's most and least significant bits.
            UUID widevineId = new UUID(-1301668207276963122L, -6645017420763422227L);
            mediaDrm = new MediaDrm(widevineId);
            byte[] drmIdBytes = mediaDrm.getPropertyByteArray(StringDecoder.decode(""));
            // Flag 2 is Base64.NO_WRAP, so the text has no line breaks.
            drmId = new String(Base64.encode(drmIdBytes, 2), StandardCharsets.UTF_8);
        } catch (Throwable throwable) {
            ZxLogger.logThrowable(throwable);
        } finally {
            try {
                // MediaDrm.close() exists from API 28; earlier releases use release() instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (mediaDrm != null) {
                        mediaDrm.close();
                    }
                } else if (mediaDrm != null) {
                    mediaDrm.release();
                }

                // Being in finally, the callback fires whether or not the read succeeded;
                // exceptions it throws are swallowed.
                callback.callback(drmId);
            } catch (Throwable ignored) {
            }
        }

    }
}
