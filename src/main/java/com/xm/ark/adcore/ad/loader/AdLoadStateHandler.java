/*
 * Implements the load-state callbacks of a bidding session by setting and clearing flags on one
 * shared BiddingStratifyGroup. Release, close and time-out all end by recomputing hasLoadedAd and
 * then posting a notification. In stratify mode that notification is postUpdate; otherwise it is
 * postRefresh. The isLoaded check also enables fallback, and onShowFailed posts an update at most
 * once per request.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

class AdLoadStateHandler implements AdLoaderCallback {

    /**
     * Shared mutable state that every callback reads and writes, so the handler holds no state of
     * its own.
     */
    private final BiddingStratifyGroup session;

    public AdLoadStateHandler(BiddingStratifyGroup session) {
        this.session = session;
    }

    @Override
    public void release() {
        // The released flag is set before onClose, which then clears hasLoadedAd and posts the
        // mode-specific notification.
        session.setReleased(true);
        onClose();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Runnable createTimeoutTask() {
        // The task is only built here; whoever schedules it decides when the time-out fires, and
        // running it marks the session released.
        Runnable runnable = () -> {
            session.isRelease = true;
            StringDecoder.decode("");

            long getTimeout = session.timeout;
            // In stratify mode, loaded means a best loader exists; in the other mode it means
            // hasLoadedLoader reports true.
            if (session.stratifyMode) {
                AdLoader adLoadSuccess = session.getBestLoader();
                session.hasLoadedAd = adLoadSuccess != null;
                session.postUpdate();
            } else {
                session.hasLoadedAd = session.hasLoadedLoader();
                session.postRefresh();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        };
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return runnable;
    }

    @Override
    public void onClose() {
        // Closing always reports not loaded, whatever the loaders hold.
        session.hasLoadedAd = false;
        if (session.stratifyMode) {
            session.postUpdate();
        } else {
            session.postRefresh();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isLoaded() {
        // Fallback goes to the parent group when there is one; a top-level session instead sets
        // its own fallback and upstream flags.
        if (session.parentGroup != null) {
            session.parentGroup.enableFallback();
        } else {
            session.fallbackEnabled = true;
            session.hasUpstream = true;
        }
        // A timed-out session is closed and reports false; otherwise the result is true even when
        // hasLoadedAd is false.
        if (session.isTimeout()) {
            onClose();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public void onShowFailed() {
        // requestStarted acts as a one-shot guard: the first call made while some loader is not
        // ready sets it and posts an update, and later calls do nothing. If every loader is ready,
        // the flag stays false, so a later call can still post.
        if (!session.requestStarted) {
            if (!session.areAllLoadersReady()) {
                session.requestStarted = true;
                String positionId = session.positionId;
                String logPrefix = session.logPrefix;
                StringDecoder.decode("");

                session.postUpdate();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
