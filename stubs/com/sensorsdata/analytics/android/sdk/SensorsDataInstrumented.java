/*
 * Stand-in for the SensorsData analytics SDK (not served by the registry): called members only.
 * The marker that the SDK's build plugin puts on the methods it instruments.
 */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SensorsDataInstrumented {
}
