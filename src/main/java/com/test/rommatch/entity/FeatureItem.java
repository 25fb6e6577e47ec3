package com.test.rommatch.entity;

/**
 * One condition of a permission-config item: a device feature (key), a comparison (condition) and a value.
 */
public class FeatureItem {
    private String key;
    private String value;
    private String condition;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getCondition() {
        return condition;
    }
}
