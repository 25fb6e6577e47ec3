package com.xm.ark.debugtools.model;

/**
 * 调试面板条目
 */
public abstract class DebugModelItem {

    /**
     * 条目显示的标题
     */
    public abstract String getTitle();
}
