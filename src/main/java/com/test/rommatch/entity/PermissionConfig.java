package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission config (JSON): items tried in order, the first matching one wins.
 */
public class PermissionConfig {
    private List<MatchItem> match_items = new ArrayList<>();

    public List<MatchItem> getMatch_items() {
        return match_items != null ? match_items : new ArrayList<>();
    }
}
