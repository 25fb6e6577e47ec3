package com.escalate.enmity;

import com.airbnb.lottie.LottieCompositionFactory;

/**
 * The app's Lottie animations are named by hidden strings (empty at run time), so no asset file can
 * stand under their names. For a run, this puts a plain one-layer animation in Lottie's cache under
 * the key that LottieAnimationView.setAnimation(name) looks up, so the views that play them show it.
 */
public final class LottiePlaceholder {

    private static final String COMPOSITION = "{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":["
            + "{\"ty\":1,\"ind\":1,\"ip\":0,\"op\":30,\"st\":0,\"sw\":100,\"sh\":100,\"sc\":\"#3f51b5\",\"ks\":{}}]}";

    private LottiePlaceholder() {
    }

    public static void install() {
        LottieCompositionFactory.fromJsonStringSync(COMPOSITION, "asset_");
    }
}
