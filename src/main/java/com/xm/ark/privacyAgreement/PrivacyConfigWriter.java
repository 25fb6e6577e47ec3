/*
 * Looks up one category in a JSON array read from an asset file and saves a formatted description
 * for it. run parses the text with fastjson into PrivacyConfigBean objects and takes the first
 * non-null bean whose categoryIn equals the category given to the constructor. It then formats
 * that bean's categoryOut and content and writes the result into a key-value store.
 */
package com.xm.ark.privacyAgreement;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;

import java.util.List;

import unnamed.AdSwitch;
import com.quavafen.callshow.StringDecoder;

/**
 * desc   : 隐私协议配置解析工具类
 */
public final class PrivacyConfigWriter
    implements Runnable {

    public final String category;

    public PrivacyConfigWriter(String category) {
        this.category = category;
    }

    @Override
    public final void run() {
        String category = this.category;

        String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        // A null result from the asset read writes nothing; parse errors and a null category end
        // in the catch below, also leaving the stored value unchanged.
        if (json != null) {
            try {
                List<PrivacyConfigBean> privacyConfigList = JSON.parseArray(json, PrivacyConfigBean.class);
                for (PrivacyConfigBean privacyConfigBean : privacyConfigList) {
                    // If several beans share a categoryIn, the one earliest in the asset wins,
                    // since the break stops later matches from overwriting it; no match writes
                    // nothing.
                    if (privacyConfigBean != null && category.equals(privacyConfigBean.categoryIn)) {
                        String description = String.format(StringDecoder.decode(""), privacyConfigBean.categoryOut, privacyConfigBean.content);
                        AdSwitch.getKvStore(StringDecoder.decode("")).encode(StringDecoder.decode(""), description);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
