/*
 * Implements MediaPlaybackController on top of MediaSessionManager: it lists active sessions,
 * picks one by package name, and sends it a key press. The result tells the caller whether a
 * session was found and sent the event; any exception or no match yields false.
 */
package com.quavafen.callmodule.call;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.service.NotificationService;

import java.util.List;

/**
 * Sends a headset-hook key press to the first active media session of the matching package.
 */
public class MediaKeyDispatcher implements MediaPlaybackController {
    /**
     * MediaSessionManager and MediaController exist only from API 21, which the annotation makes
     * callers respect.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean dispatchPlayPause(Context context) {
        try {
            final MediaSessionManager mgr = (MediaSessionManager) context.getApplicationContext().
                getSystemService(MediaSessionManager.class);
            // getActiveSessions needs the given component to be an enabled notification listener;
            // without that the platform throws SecurityException, which the catch turns into
            // false.
            final List<MediaController> controllers = mgr.getActiveSessions(new ComponentName
                (context.getApplicationContext(), NotificationService.class));
            for (MediaController c : controllers) {
               if(StringDecoder.decode("").equals(c.getPackageName())){
                   // A down event followed by an up event forms one complete press; sending only
                   // one would leave the session seeing a held or stray key.
                   c.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent
                    .KEYCODE_HEADSETHOOK));
                   c.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent
                       .KEYCODE_HEADSETHOOK));
                   for (int i = 0; i < 10; i++) {}
                   // Only the first matching session receives the press.
                   return true;
               }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }
}
