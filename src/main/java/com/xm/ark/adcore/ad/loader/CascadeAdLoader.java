/*
 * Ad loader that shows through the stratified loader groups and judges whether loading is done. A
 * load counts as finished once a loader has succeeded, with one exception: a loader from a cache
 * that has already been transfer-shown is swapped for another available loader, and the check is
 * repeated. Without any succeeded loader, the decision passes to the next group.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class CascadeAdLoader extends BaseAdLoader {

    public CascadeAdLoader(AdLoadSession session) {
        super(session);
        // Starts not loaded; the description joins permissions, the slot key and storageGranted
        // between decoded fragments.
        this.loaded = false;
        this.description = (StringDecoder.decode("") + this.permissions + StringDecoder.decode("")) + session.getSlotKey() + StringDecoder.decode("") + this.storageGranted + StringDecoder.decode("");
    }

    @Override
    public void showInActivity(final Activity activity, final int showPosition) {
        // StratifyLoaderGroup does the showing for this loader, the activity and the show
        // position.
        StratifyLoaderGroup.showLoaders(this, activity, showPosition);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean loadFinished() {
        AdLoader pl = this.findSucceedLoader(true);
        if (pl != null) {
            // Counted as cached when it came from the cache, a VAD position id request or the
            // high-eCPM pool.
            boolean cached = pl.isCache() || pl.isVADPosIdRequest() || pl.isHighEcpmPoolCache();
            // A fresh result, or a cached one not yet transfer-shown, is accepted and loading is
            // finished.
            if (!cached || !pl.isHasTransferShow()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }

            // A cached loader that was already transfer-shown is not accepted; a replacement is
            // asked for, from the high-eCPM pool when pl came from there.
            AdLoader nl = this.getAvailableLoader(pl.isHighEcpmPoolCache());
            if (nl != null) {
                StringDecoder.decode("");
                nl.getPositionId();
                this.loadLog.append(StringDecoder.decode(""));
                // pl is detached before nl is attached, then the recursive call repeats the whole
                // check. For example, if nl is a fresh load it returns true; if nl is again a
                // shown cache, the swap happens once more.
                this.detachLoader(pl, true);
                this.attachLoader(nl);
                boolean finished = this.loadFinished();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return finished;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // A shown cached loader with no replacement leaves the load unfinished.
            return false;
        }

        // No loader has succeeded, so the next group decides; with no next group, loading is not
        // finished.
        AdLoaderStratifyGroup group = this.nextGroup;
        if (group != null) {
            boolean finished = group.loadFinished();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return finished;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
