/*
 * Stand-in for the UROI ad-statistics SDK's enums (com.bytedance.uroi, not served by any registry): only the
 * constants the code names.
 */
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    public enum ADN {
        other, bytedance_pangle, gdt, baidu
    }

    public enum Operate {
        ad_request, ad_fill, ad_show, ad_click
    }

    public enum UnionType {
        unknown_price, waterfall_target
    }
}
