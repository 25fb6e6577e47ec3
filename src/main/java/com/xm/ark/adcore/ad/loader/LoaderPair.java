/*
 * Pairs two ad loaders in public mutable fields, with no behaviour of its own.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * @Description 两个广告加载器的组合
 */

class LoaderPair {
    public AdLoader first;
    public AdLoader second;
}
