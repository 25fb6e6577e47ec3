package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

/**
 * Base of the beans that are sent as statistics events: only the fields marked with
 * {@code @JSONField(name = ...)} go into the event (see unnamed.JsonFieldFilter).
 */
@Keep
public class StatisticsBean {
}
