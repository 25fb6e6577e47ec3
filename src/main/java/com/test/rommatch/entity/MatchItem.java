package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A permission-config item: the devices it matches and the permission types they need.
 */
public class MatchItem {
    private List<FeatureItem> feature_items = new ArrayList<>();
    private List<Integer> permissions = new ArrayList<>();
    private List<Integer> allpermissions = new ArrayList<>();

    public List<FeatureItem> getFeature_items() {
        return feature_items != null ? feature_items : new ArrayList<>();
    }

    /** The required permission types. */
    public List<Integer> getPermissions() {
        return permissions;
    }

    /** Every permission type of the list. */
    public List<Integer> getAllpermissions() {
        return allpermissions;
    }
}
