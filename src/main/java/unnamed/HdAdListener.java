package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 广告相关回调
 */
public interface HdAdListener {

    // 广告加载成功
    void onAdLoaded(HdAdData hdAdData);

    // 广告被点击
    void onAdClick();

    // 广告被关闭
    void onClose();

    // 广告加载失败
    void onFail(String errMsg);
}
