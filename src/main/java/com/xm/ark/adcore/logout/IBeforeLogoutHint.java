package com.xm.ark.adcore.logout;

/**
 * The app's step before the account-cancel hint shows (SceneAdParams#beforeLogoutHint); made by its class.
 */
public interface IBeforeLogoutHint {
    void run();
}
