/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the code calls.
 * The kind of an extra reward (an int annotation, as in the SDK).
 */
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
    int EXTRA_REWARD_TYPE_FOLLOW = 1;
    int EXTRA_REWARD_TYPE_LAUNCH_APP = 2;
}
