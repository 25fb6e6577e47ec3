/*
 * Holds the options for one cache request: a key, optional tag and label, strict, preload and
 * immediate flags, and the ad loader. Instances come only from Builder, whose build copies each
 * builder field into a new config, and the getters are package-private so only code in this
 * package reads them.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

public class CacheConfig {
    private String tag;
    private String key;
    private String label;
    private boolean strict;
    private boolean preload;
    private boolean immediate;
    private AdLoader loader;

    private CacheConfig() {
    }

    AdLoader getLoader() {
        return loader;
    }

    String getKey(){
        return key;
    }

    boolean isStrict(){
        return strict;
    }

    String getTag(){
        return tag;
    }

    boolean isImmediate(){
        return immediate;
    }

    boolean isPreload(){
        return preload;
    }

    String getLabel(){
        return label;
    }

    public static final class Builder{

        private String tag;
        private String key;
        private String label;
        private boolean strict;
        private boolean immediate;
        private boolean preload;
        private AdLoader loader;

        /**
         * The key is fixed when the builder is created; the other fields stay null or false unless
         * a setter is called.
         */
        private Builder(String key) {
            this.key = key;
        }

        public static Builder create(String key) {
            return new Builder(key);
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public Builder setLoader(AdLoader loader) {
            this.loader = loader;
            return this;
        }

        public Builder setStrict(boolean strict) {
            this.strict = strict;
            return this;
        }

        public Builder setImmediate(boolean immediate) {
            this.immediate = immediate;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * Each call makes a fresh config from the builder's current values, so one builder can
         * produce several configs and later setter calls leave configs already built unchanged;
         * the loader reference itself is shared, not copied.
         */
        public CacheConfig build() {
            CacheConfig task = new CacheConfig();
            task.key = key;
            task.tag = tag;
            task.label = label;
            task.loader = loader;
            task.strict = strict;
            task.immediate = immediate;
            task.preload = preload;

            return task;
        }
    }
}
