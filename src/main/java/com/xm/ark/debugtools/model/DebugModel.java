package com.xm.ark.debugtools.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板的一页：标题与其中的条目（编辑、开关、复制）
 */
public class DebugModel {

    private final String title;

    private final List<DebugModelItem> items = new ArrayList<>();

    public DebugModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public DebugModel addItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public List<DebugModelItem> getItems() {
        return items;
    }
}
