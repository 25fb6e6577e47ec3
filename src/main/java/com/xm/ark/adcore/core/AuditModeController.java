/*
 * Routes foreground changes through one of two entry points, chosen by bit 0 of flags, and clears
 * legacy config data when the state moves from foreground to background. When the bit is set, the
 * audit-mode path also drives the foreground state and passes the first value it sees to the
 * scene's audit handler. With the default flags of 0, changes go through dispatchForeground, so
 * setFlags decides the route for the calls that follow it.
 */
package com.xm.ark.adcore.core;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class AuditModeController {
    private int flags = 0;
    private boolean foreground = false;
    /**
     * Stays true until the handler has been called, so the handler receives at most one value.
     */
    private boolean auditPending = true;

    private static class InstanceHolder {
        private static final AuditModeController INSTANCE = new AuditModeController();

        private InstanceHolder() {
        }
    }

    private AuditModeController() {
    }

    public static AuditModeController getInstance() {
        AuditModeController instance = InstanceHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Only a true-to-false transition clears data: true then false clears once, while false from
     * the initial state does nothing.
     */
    private void setForeground(boolean foreground) {
        boolean wentToBackground = false;
        if (!foreground && this.foreground) {
            wentToBackground = true;
        }
        this.foreground = foreground;
        if (wentToBackground) {
            AdCoreConfig.clearLegacyData();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setFlags(int flags) {
        this.flags = flags;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void dispatchForeground(boolean value) {
        if ((this.flags & 1) != 0) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            setForeground(value);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void notifyAuditMode(boolean value) {
        // With bit 0 clear this method ignores the value, and dispatchForeground handles it
        // instead.
        if ((this.flags & 1) != 0) {
            setForeground(value);
            SceneAdParams sceneParams = AdCoreConfig.getSceneParams();
            ResultCallback<Boolean> auditModeHandler = sceneParams == null ? null : sceneParams.getAuditModeHandler();
            if (this.auditPending && auditModeHandler != null) {
                this.auditPending = false;
                auditModeHandler.onResult(Boolean.valueOf(value));
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
