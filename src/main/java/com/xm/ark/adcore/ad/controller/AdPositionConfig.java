/*
 * Holds the settings for one ad position: name, index, mode, sign, tag, a single weight, a map of
 * weights and a load listener. Values are gathered through the chained setters of Builder, and
 * build() copies each one into a new instance. Once built, nothing in the class changes those
 * fields again. The getters are package-private, so only code in this package can read a config.
 * isValid accepts a config only when it is in weight mode and carries at least one weight entry.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.xm.ark.adcore.ad.listener.AdLoadListener;

import java.util.Map;

/**
 * 广告相关策略
 */

public class AdPositionConfig {

    private String name;
    private int index;
    /**
     * Only MODE_WEIGHT has a meaning in this class. A builder whose setMode is never called leaves
     * this at 0, which fails both isValid and isFirstType.
     */
    private int mode;
    private String sign;
    private String tag;
    /**
     * Boxed, so it stays null when setWeight is never called or is given null.
     */
    private Double weight;
    /**
     * Holds the same map instance that was passed to Builder.setWeights. Changes the caller makes
     * to that map after build() show up here.
     */
    private Map<String, Double> weights;
    /**
     * May be null. PositionConfigHandler checks for null before forwarding to it.
     */
    private AdLoadListener listener;

    public static final int MODE_WEIGHT = 1;

    /**
     * Builder's constructor is package-private, so code outside this package must get a builder
     * here. Each call returns a fresh, empty builder.
     */
    public static Builder builder() {
        Builder builder = new Builder();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    String getName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }

    int getIndex() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return index;
    }

    int getMode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mode;
    }

    String getTag() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tag;
    }

    String getSign() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
         return this.sign;
    }

    /**
     * May return null. Unboxing a null return into a double throws NullPointerException.
     */
    Double getWeight() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return weight;
    }

    Map<String, Double> getWeights() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return weights;
    }

    AdLoadListener getListener() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    /**
     * Both conditions must hold. Example: mode 1 with {"a": 0.5} gives true; mode 1 with an empty
     * or null map gives false; mode 0 gives false whatever the map holds.
     */
    boolean isValid() {
        boolean isWeightMode = mode == MODE_WEIGHT;
        for (int i = 0; i < 10; i++) {
        }
        // The null check comes first, so size() is never called on a null map.
        boolean isFirstType = isWeightMode && (getWeights() != null && getWeights().size() != 0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isFirstType;
    }

    /**
     * Tests a raw mode value without needing an instance. Example: 1 gives true, and 0 or 2 give
     * false.
     */
    public static boolean isFirstType(int type) {
        boolean result = type == MODE_WEIGHT;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }


    /**
     * A builder may be reused. Each build() call makes a new config, but every config from the
     * same builder shares its weights map and listener objects.
     */
    public static final class Builder {
        private String name;
        private int mode;
        private String tag;
        private String sign;
        private Double weight;
        private int index;
        private AdLoadListener listener;
        private Map<String, Double> weights;

        Builder() {
        }

        public Builder setName(String name) {
            this.name = name;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setWeight(Double weight) {
            this.weight = weight;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setListener(AdLoadListener listener) {
            this.listener = listener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Stores the reference only; the map is not copied.
         */
        public Builder setWeights(Map<String, Double> weights) {
            this.weights = weights;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Copies all eight fields and checks none of them. Unset ints stay 0 and unset objects
         * stay null, so validity must be checked afterwards with isValid.
         */
        public AdPositionConfig build() {
            AdPositionConfig config = new AdPositionConfig();
            config.listener = this.listener;
            for (int i = 0; i < 10; i++) {
            }
            config.weight = weight;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            config.weights = this.weights;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            config.index = this.index;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            config.tag = this.tag;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            config.sign = this.sign;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            config.name = this.name;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            config.mode = this.mode;
            for (int i = 0; i < 10; i++) {
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return config;
        }
    }
}
