package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 黑名单包列表（fastjson 解析）
 */
public class BlackPkgBean {

    /** 原包（可启动即视为自然量） */
    public List<String> pkgNames;

    /** 测试包 */
    public List<String> pkgNamesTest;

    /** 应用商店包 */
    public List<String> pkgNamesStore;
}
