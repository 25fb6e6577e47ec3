/*
 * Gives every CSJSource loader of a stratified group the same prime position id and the same
 * random sequence number. bindCsjIds runs per loader and takes the first CSJSource loader's
 * position id as the shared prime id. applyCsjPrimeId then copies the stored pair onto every
 * CSJSource loader in a group's chain.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.csjcore.CSJSource;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.SceneUtil;

import unnamed.ErrorFormatter;

/**
 * 为穿山甲广告源的加载器绑定首个穿山甲 posId 与随机序号
 */
public class CsjIdBinder {

    private String csjPrimeId = null;

    /**
     * Drawn once from SceneUtil.newRandomIdInt() in the constructor and shared by every loader
     * this binder touches.
     */
    private int csjSeqId = 0;

    public CsjIdBinder(String targetCsjPrimeId) {
        csjSeqId = SceneUtil.newRandomIdInt();

        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Follows getNextLoader() from the group's firstLoader until it reaches null, and a null group
     * touches nothing. If no bindCsjIds call has yet seen a CSJSource loader, the prime id it
     * writes is null.
     */
    protected void applyCsjPrimeId(AdLoaderStratifyGroup groupManager, String targetCsjPrimeId) {
        ErrorFormatter.record("zril",
                "",
                "");

        AdLoader loaderEntity;
        if (groupManager != null) {
            loaderEntity = groupManager.firstLoader;
        } else {
            loaderEntity = null;
        }

        for (; loaderEntity != null; loaderEntity = loaderEntity.getNextLoader()) {
            String sourceType = loaderEntity.getSource() != null ? loaderEntity.getSource().getSourceType() : null;

            if (loaderEntity.getSource() instanceof CSJSource) {
                loaderEntity.targetCSJPrimeId = csjPrimeId;
                loaderEntity.randomCsjSeqId = csjSeqId;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    protected void bindCsjIds(AdLoader loaderEntity) {
        if (loaderEntity.getSource() instanceof CSJSource) {
            // 记录首个穿山甲的 posId 标识
            if (csjPrimeId == null) {
                csjPrimeId = loaderEntity.getPositionId();

                StringDecoder.decode("");
                loaderEntity.getSceneAdId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            loaderEntity.targetCSJPrimeId = csjPrimeId;
            loaderEntity.randomCsjSeqId = csjSeqId;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
