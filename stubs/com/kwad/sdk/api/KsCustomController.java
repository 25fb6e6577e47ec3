/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the code calls.
 * The app overrides these to say which device data the SDK may read.
 */
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canUsePhoneState() {
        return true;
    }

    public boolean canUseOaid() {
        return true;
    }

    public boolean canReadInstalledPackages() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
