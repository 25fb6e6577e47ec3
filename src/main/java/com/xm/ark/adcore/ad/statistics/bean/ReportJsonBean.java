package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

/**
 * A statistics bean that is reported as one JSON event (see unnamed.AdStatisticsReporter#reportJsonBean).
 */
@Keep
public class ReportJsonBean extends StatisticsBean {
}
