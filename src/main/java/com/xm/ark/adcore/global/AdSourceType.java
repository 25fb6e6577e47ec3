package com.xm.ark.adcore.global;

/**
 * The kind of an ad, with the number the statistics and the server use for it.
 */
public enum AdSourceType {
    ERROR(-1),
    OTHER(0),
    SPLASH(1),
    FEED(2),
    BANNER(3),
    INTERACTION(4),
    REWARD_VIDEO(5),
    FULL_VIDEO(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static AdSourceType fromType(int type) {
        for (AdSourceType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return OTHER;
    }
}
