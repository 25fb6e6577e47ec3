/*
 * Base for bidding loaders. When the auction decides, biddingECPMWin or biddingECPMLoss records
 * the opposing loader, derives a settlement price in cents from its eCPM and the configured
 * offsets, and hands off to the subclass through reportWin or reportLoss. A server-side price
 * arrives through onS2SPriceReady, which stores the price id, eCPM and win/loss tags and then
 * signals the base class. Those tags also decide whether a win or loss attempt is reported to
 * AdStatisticsReporter. startLoad starts the load timer and then calls onLoadStarted.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.AdStatisticsReporter;

/**
 * @Description 广告竞价
 */

public abstract class BiddingAdLoader extends AdLoader {
    
    /**
     * Loader that beat this one, set by biddingECPMLoss; its eCPM is the base for lossPrice.
     */
    protected AdLoader lossAdLoader;
    
    /**
     * Loss settlement price in cents, set by biddingECPMLoss.
     */
    protected int lossPrice;
    
    /**
     * Loader passed to biddingECPMWin; it may be null, in which case this loader's own eCPM serves
     * as the floor.
     */
    protected AdLoader winAdLoader;
    
    protected int winPrice;

    // s2s价格id
    protected String s2sPriceId;
    // s2s竞价成功获取到的ecpm价格
    protected Double s2sEcpm;

    /**
     * Set by onS2SPriceReady; when it is non-empty, a won bid is also reported through
     * AdStatisticsReporter.
     */
    protected String winStatTag;

    /**
     * Set by onS2SPriceReady; when it is non-empty, a lost bid is also reported through
     * AdStatisticsReporter.
     */
    protected String lossStatTag;
    
    public BiddingAdLoader(Context context, AdSource source,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener listener, AdWorkerParams adWorkerParams, String platFromStatId) {
        super(context, source, positionConfigItem, listener, adWorkerParams, platFromStatId);
    }
    
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        super.biddingECPMLoss(winAdLoader);
        if (isBiddingMode()) {
            addLoadMode(8);
            removeLoadMode(4);
            this.lossAdLoader = winAdLoader;

            // The winner's eCPM plus the configured loss offset, truncated to a whole unit and
            // then scaled by 100. For example, 12.7 + 0.5 = 13.2 truncates to 13, so lossPrice is
            // 1300.
            double lossEstimatedPrice = lossAdLoader.getEcpmByProperty();
            BigDecimal lossPriceF = AdConfigManager.getInstance().getLossPrice();
            BigDecimal biddingPrice = BigDecimal.valueOf(lossEstimatedPrice).add(lossPriceF);
            this.lossPrice = biddingPrice.setScale(0, RoundingMode.DOWN)
                    .multiply(BigDecimal.valueOf(100)).intValue();  // unit--->分
            StringDecoder.decode("");

            lossAdLoader.getEcpmByProperty();
            StringDecoder.decode("");

            StringDecoder.decode("");
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The subclass report runs after lossPrice and lossAdLoader are set, so it can read
            // both.
            reportLoss();
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (!AdConfigManager.getInstance().isDisabled()) {
                loadFailStat(StringDecoder.decode(""));
            }
            if (!TextUtils.isEmpty(lossStatTag)) {
                AdStatisticsReporter.reportAdAttempt(this.mStatisticsAdBean, false, lossPrice);
            }
        }
    }

    protected abstract void reportLoss();

    @Override
    protected void biddingECPMWin(AdLoader winAdLoader) {
        super.biddingECPMWin(winAdLoader);
        if (isBiddingMode()) {
            addLoadMode(4);
            removeLoadMode(8);

            this.winAdLoader = winAdLoader;

            BigDecimal winPriceF = AdConfigManager.getInstance().getWinPrice();

            int floorBase = 1;
            // Math.random is in [0,1), so after the floor this is a whole number from 1 to 5,
            // later taken off this loader's own price in hundredths.
            double random = floorBase + Math.random() * 5;
            random = Math.floor(random);

            double floorPrice;
            if (winAdLoader != null) {
                floorPrice = this.winAdLoader.getEcpmByProperty();
            } else {
                floorPrice = this.getEcpmByProperty();
            }

            // 取本身价格减随机分数与底价加浮动中的较小值，不低于0
            double temp = Math.min(getEcpmByProperty() - (random * 0.01), winPriceF.doubleValue() + floorPrice);
            // For example, an own eCPM of 10.00 with random 3 gives 9.97, while an offset of 0.2
            // on a floor of 8.5 gives 8.7. The smaller value, 8.7, becomes 870, and intValue
            // truncates any fraction of a cent.
            BigDecimal winPriceBigDecimal = BigDecimal.valueOf(temp);
            this.winPrice = Math.max(0, (winPriceBigDecimal.multiply(BigDecimal.valueOf(100))).intValue());  // unit--->分
            StringDecoder.decode("");

            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            reportWin();
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (!TextUtils.isEmpty(winStatTag)) {
                AdStatisticsReporter.reportAdAttempt(this.mStatisticsAdBean, true, winPrice);
            }
        }
    }

    protected abstract void reportWin();

    /**
     * The timer starts before onLoadStarted, so the measured time includes the subclass's request
     * start.
     */
    protected void startLoad() {
        StringDecoder.decode("");

        getSource().getSourceType();

        StringDecoder.decode("");
        StringDecoder.decode("");
        startCountTime();

        onLoadStarted();
    }

    protected abstract void onLoadStarted();

    /**
     * s2s获取到价格时要处理具体业务逻辑
     */
    public void onS2SPriceReady(String callId, Double cpmPrice, String winNoticeAddress, String loseNoticeAddress) {
        // The tags must be stored before the auction resolves, because biddingECPMWin and
        // biddingECPMLoss check them.
        this.s2sPriceId = callId;
        this.s2sEcpm = cpmPrice;
        this.winStatTag = winNoticeAddress;
        this.lossStatTag = loseNoticeAddress;

        setCurADSourceEcpmPrice(s2sEcpm);

        //s2s竞价成功，请求广告超时时间控制
        resetLoadAdTimeOutHandler();

        // s2s竞价请求发送时间记录
        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());

        String account = StringDecoder.decode("") + getSource().getSourceType()
                + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + cpmPrice;

        // Signals the base class last, once the price, the timeout and the request time are in
        // place.
        biddingS2SGetPriceSuccess();
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
